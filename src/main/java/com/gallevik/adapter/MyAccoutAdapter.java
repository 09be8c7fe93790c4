/*
 * Shows the user's delivery addresses with a radio button for the default one, plus delete and
 * edit actions on each row. The default mark comes from the server's status until the user checks
 * a row. After that, selectedIndex records the position, setDefaultAddress posts it, and a refresh
 * unchecks every other row. Deleting asks for confirmation, posts the address id and removes the
 * row once the server replies. Editing opens the edit screen with the address.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.app.R;
import com.gallevik.model.AddressInfo;
import com.gallevik.ui.ModificationAddressActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.ConfirmDialog;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.List;

public class MyAccoutAdapter extends BaseAdapter {
    private Context context;
    private List<AddressInfo.DataBean> list;
    /**
     * Position of the row the user last checked, or -1 while no local choice overrides the
     * server's status. It goes back to -1 when posting a new default fails.
     */
    private int selectedIndex = -1;

    public MyAccoutAdapter(Context context, List<AddressInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Each entry is one row. Deletion removes entries from this same list object, which is the
        // one the caller passed in.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_address_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list.size() > 0) {
            final AddressInfo.DataBean info = list.get(position);

            // 默认地址选择框
            final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Only a check acts, not an uncheck. It records the position, sends the new
                    // default and rebinds all rows so the old choice is cleared.
                    if (isChecked) {
                        selectedIndex = position;
                        setDefaultAddress(info.getId());
                        notifyDataSetChanged();
                    }
                }
            };

            // A status of "1" from the server checks a row only until another row is chosen
            // locally.
            holder.accountDefaultRb.setOnCheckedChangeListener(null);
            // getStatus must be non-null here while selectedIndex is -1. Example: with no local
            // choice, a row whose status is "1" is checked; after the user checks position 2, only
            // position 2 is checked, whatever the statuses say.
            if (selectedIndex == -1 && info.getStatus().equals("1")) {
                holder.accountDefaultRb.setChecked(true);
            } else if (selectedIndex == position) {//此判断保证只有一个选项被选中
                holder.accountDefaultRb.setChecked(true);
            } else {
                holder.accountDefaultRb.setChecked(false);
            }
            // The listener is reattached only after the state is set. Because of that, setChecked
            // on a recycled button did not fire the previous row's listener and post a default the
            // user never chose.
            holder.accountDefaultRb.setOnCheckedChangeListener(checkListener);

            holder.accountAddAddressDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is created on each tap. The delete request is sent only from
                    // doConfirm, and doCancel just closes the dialog.
                    final ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setTitles("提示");
                    dialog.setMessages("确定要删除该收货地址吗?");
                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            dialog.dismiss();
                            RequestMap parmes = new RequestMap();
                            parmes.put("rids", info.getId());
                            HttpUtils.doPost(API.deletegoodApi, parmes
                                    , new RequestListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String response) {
                                    // Removes the address captured when the row was bound. On
                                    // error the row stays in the list.
                                    list.remove(info);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String errorMsg) {

                                }
                            }, true);
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                }
            });
            //编辑收货地址
            holder.accountAddAddressbianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("datas", info);
                    bundle.putBoolean("isedit", true);
                    bundle.putParcelable("datas", info);
                    ChhUtils.SwitchActivity(context, ModificationAddressActivity.class, bundle);
                }
            });

            holder.name.setText(info.getName());
            holder.phone.setText(info.getTelephone());
            // The district text is followed directly by the street text, with no separator.
            holder.address.setText(info.getDistict() + info.getAddress());
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.account_default_rb)
        RadioButton accountDefaultRb;
        @Bind(R.id.account_add_address_delete)
        LinearLayout accountAddAddressDelete;
        @Bind(R.id.account_add_address_bianji)
        LinearLayout accountAddAddressbianji;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 设置默认地址
    public void setDefaultAddress(String rid) {

        RequestMap map = new RequestMap();
        map.put("rid", rid);
        HttpUtils.doPost(API.defaultAddressApi, map, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Success only logs the reply and leaves the list's status values as they were, so
                // the row stays checked through selectedIndex, not through its status.
                System.out.println("默认收货地址--------" + response);
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the local choice is dropped and the rows redraw from the server's
                // status values again.
                selectedIndex = -1;
                notifyDataSetChanged();
            }
        }, true);
    }
}
