/*
 * Lists the user's vehicles, and each row shows a brand logo, an alias, a plate number and a
 * delete control. Tapping delete opens a confirmation dialog. Confirming posts the vehicle id to
 * the delete endpoint, and a success code removes that vehicle from the adapter's list and
 * refreshes the view. setList swaps the list without refreshing, so a caller that uses it has to
 * call notifyDataSetChanged itself.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.ResonseInfo;
import com.gallevik.model.VehicleInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.List;

public class AddCarAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the list reference the caller passed in, so a removal after a delete also changes the
     * caller's list.
     */
    private List<VehicleInfo.DataEntity.VehiclesEntity> list;

    public List<VehicleInfo.DataEntity.VehiclesEntity> getList() {
        return list;
    }

    public void setList(List<VehicleInfo.DataEntity.VehiclesEntity> list) {
        this.list = list;
    }

    public AddCarAdapter(Context context, List<VehicleInfo.DataEntity.VehiclesEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // This gives the same value as list.size(), since a size is never negative; three vehicles
        // give 3 and an empty list gives 0.
        return (list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the boxed position, not the vehicle, so the data has to be read through
        // getList().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.manage_car_lv_item, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // info is final so that the click and network callbacks below keep the vehicle this row
        // was bound to.
        final VehicleInfo.DataEntity.VehiclesEntity info = list.get(position);
        Glide.with(context).load(info.getBrand_photo_addr()).fitCenter().into(holder.mangerCarLogo);
        holder.mangerCarNub.setText(info.getLicenseplatenumber());
        holder.mangerCarBrand.setText(info.getAlias());
        // Each bind puts in a new listener, so a recycled row never deletes the vehicle it showed
        // before.
        holder.manageDeleteCar.setOnClickListener(new View.OnClickListener() {
            // The dialog is held in a field of the listener so that the confirm and cancel
            // callbacks can both dismiss it.
            ConfirmDialog dialog;

            @Override
            public void onClick(View view) {
                dialog = new ConfirmDialog(context);
                dialog.setTitles("删除车辆");
                dialog.setMessages("确定删除该车辆吗");
                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm() {

                        RequestMap map = new RequestMap();
                        map.put("vehicleid", info.getVehicleid());
                        HttpUtils.doPost(API.vehicle_deleteApi, map, new RequestListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                ResonseInfo responseInfo = new Gson().fromJson(result, ResonseInfo.class);
                                // Only code 1 counts as success; any other code shows the server's
                                // desc when one is present, and the list stays as it was.
                                if (responseInfo.getCode() == 1) {
                                    ToastUtils.show("删除成功", 3);
                                    // This removes the vehicle captured at bind time, so it
                                    // holds even if the list has shifted since then.
                                    getList().remove(info);
                                    notifyDataSetChanged();
                                } else if (responseInfo.getDesc() != null) {
                                    ToastUtils.show(responseInfo.getDesc(), 3);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // Any request failure shows the same network-error toast and
                                // leaves the row in place.
                                ToastUtils.show("网络连接错误", 3);
                            }
                        }, true);
                        // Dismissal follows the doPost call itself and does not wait for the
                        // response callbacks.
                        dialog.dismiss();

                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
            }
        });
        return contentView;
    }

    static
    class ViewHolder {
        @Bind(R.id.manger_car_logo)
        ImageView mangerCarLogo;
        @Bind(R.id.manger_car_brand)
        TextView mangerCarBrand;
        @Bind(R.id.manger_car_nub)
        TextView mangerCarNub;
        @Bind(R.id.manage_delete_car)
        LinearLayout manageDeleteCar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
