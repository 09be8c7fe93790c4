/*
 * Shows shopping-cart goods as list rows and keeps an array of per-row selection flags beside the
 * list. getView inflates or reuses a row, binds it through ViewHolder, fills in the image, texts
 * and total price, and sets four click handlers: toggle selection, confirm and delete through a
 * POST request, open the pay screen with that one item, and open the detail screen. setCount
 * recounts the flags after each change and reports to the host through the handler and the
 * chosecount label. ischeckds is indexed like list, so a removal shifts both together.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.fragment.ShopcarFragment;
import com.gallevik.model.GoodsInfo;
import com.gallevik.model.Resonse;
import com.gallevik.ui.GoodsDetailActivity;
import com.gallevik.ui.GoodsPayActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.List;

public class ShopcarListAdapter extends BaseAdapter {
    List<GoodsInfo> list;
    Context context;
    TextView chosecount;
    Handler handler;
    /**
     * Number of true flags as of the last setCount, rebuilt from zero on every call.
     */
    int ChouseCount = 0;
    /**
     * One entry per list position, null until that row is first drawn.
     */
    Boolean[] ischeckds;

    public Boolean[] getIscheckds() {
        return ischeckds;
    }

    /**
     * getView indexes this array by list position, so it must be at least as long as the list.
     */
    public void setIscheckds(Boolean[] ischeckds) {
        this.ischeckds = ischeckds;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    /**
     * Redraws all rows; ischeckds is kept as it is.
     */
    public void setList(List<GoodsInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ShopcarListAdapter(List<GoodsInfo> list, Context context, TextView chosecount, Handler handler) {
        this.list = list;
        this.context = context;
        this.chosecount = chosecount;
        this.handler = handler;
        // Starts all null; for example, a list of 3 goods gives {null, null, null}, and each entry
        // becomes false when its row is first drawn.
        ischeckds = new Boolean[list.size()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoodsInfo getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.shopcar_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Turns null into false so that unboxing in setChecked below does not throw a
        // NullPointerException.
        if (ischeckds[position] == null) {
            ischeckds[position] = false;
        }
        // Runs on every row draw, so the handler gets a message each time a row is shown.
        setCount();
        final ViewHolder clickHolder = holder;
        // The listener is set again on every bind because a recycled row may last have shown
        // another position; this closure captures the current position.
        holder.llChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the button by hand, stores its new state for this position, then
                // recounts.
                clickHolder.rbChose.setChecked(!clickHolder.rbChose.isChecked());
                ischeckds[position] = clickHolder.rbChose.isChecked();
                setCount();

            }
        });
        // The state comes from the array, not from the recycled view, so a reused row shows this
        // position's choice.
        holder.rbChose.setChecked(ischeckds[position]);
        holder.rbChose.setTag(position);
        final GoodsInfo info = list.get(position);
        // 加载图片
        Glide.with(context)
                .load("http://shop-host.example" + info.getFilepath()) // 图片地址
                .fitCenter() // 缩放显示类型
                .into(holder.ivImg); // 需要显示图片的imageview

        holder.tvShopname.setText(info.getShopname());
        holder.tvContent.setText(info.getTitle() + "(" + info.getSpbzxx() + ")");
        holder.tvPriceCountGuige.setText("单价：" + info.getDj() + "   数量：" + info.getNum());
        // Both strings must parse as numbers; for example, dj "12.5" and num "2" give "￥25.0".
        holder.tvPrice.setText("￥" + Double.parseDouble(info.getDj()) * Double.parseDouble(info.getNum()));
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitles("提示");
                dialog.setMessages("您是否确认删除该件商品?");
                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        RequestMap parmes = new RequestMap();
                        // Sends the order id as oid and the goods id as ogids.
                        parmes.put("oid", info.getOid());
                        parmes.put("ogids", info.getGid());
                        HttpUtils.doPost(API.deleteordergoodAPI, parmes, new RequestListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String response) {
                                dialog.dismiss();
                                Resonse resonse = new Gson().fromJson(response, Resonse.class);
                                // Only code 1 changes the list; any other code leaves it as it is
                                // and shows no message.
                                if (resonse.getCode() == 1) {
                                    ToastUtils.show("删除商品成功", 3);
                                    // The index is looked up from info at reply time, not taken
                                    // from position, because earlier deletions may have shifted
                                    // rows.
                                    int index = list.indexOf(info);
                                    if (index >= 0) {
                                        list.remove(index);
                                        // Shifts the flags left over the removed slot; for
                                        // example, with length 4 and index 1, entries 2..3 move to
                                        // 1..2 and the last entry becomes false. The array keeps
                                        // its length.
                                        System.arraycopy(ischeckds, index + 1, ischeckds, index, ischeckds.length - index - 1);
                                        ischeckds[ischeckds.length - 1] = false;
                                    }
                                    // Redraws, then recounts so the host sees the new selection
                                    // count.
                                    notifyDataSetChanged();
                                    setCount();
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // On failure the dialog closes and the list stays unchanged.
                                dialog.dismiss();
                                ToastUtils.show("删除商品失败", 3);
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
        holder.llConfirmbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at click time and passes it as a one-element Parcelable array
                // under "datas".
                GoodsInfo dataBean = list.get(position);
                Parcelable[] lists = {dataBean};
                Bundle bundle = new Bundle();
                bundle.putParcelableArray("datas", lists);
                ChhUtils.SwitchActivity(context, GoodsPayActivity.class, bundle);
            }
        });
        holder.rlmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The detail screen gets the item under the same "datas" key, but as a single
                // Parcelable rather than an array.
                bundle.putParcelable("datas", info);
                ChhUtils.SwitchActivity(context, GoodsDetailActivity.class, bundle);

            }
        });
        return convertView;
    }


    /**
     * Counts true entries across the whole array and skips nulls for rows not yet drawn. It sends
     * BOTTOMVISIBLE if the count is above zero, otherwise BOTTOMGON, then updates the label. For
     * example, {true, false, null, true} gives 2.
     */
    private void setCount() {
        ChouseCount = 0;
        for (int i = 0; i < ischeckds.length; i++) {
            if (ischeckds[i] != null && ischeckds[i]) {
                ChouseCount += 1;
            }
        }

        // tells the host whether anything is selected: 1 = yes, 0 = no
        if (ChouseCount > 0) {
            handler.sendEmptyMessage(ShopcarFragment.BOTTOMVISIBLE);
        } else {
            handler.sendEmptyMessage(ShopcarFragment.BOTTOMGON);
        }
        chosecount.setText("共选中" + ChouseCount + "项");
    }


    /**
     * The constructor fills these fields through ButterKnife.bind, which uses the generated binder
     * for this class.
     */
    static class ViewHolder {
        @Bind(R.id.iv_img) ImageView ivImg;
        @Bind(R.id.rl_main) LinearLayout rlmain;
        @Bind(R.id.tv_shopname) TextView tvShopname;
        @Bind(R.id.tv_price) TextView tvPrice;
        @Bind(R.id.ll_shopname) RelativeLayout llShopname;
        @Bind(R.id.tv_content) TextView tvContent;
        @Bind(R.id.tv_price_count_guige) TextView tvPriceCountGuige;
        @Bind(R.id.ll_chose) LinearLayout llChose;
        @Bind(R.id.rb_chose) RadioButton rbChose;
        @Bind(R.id.ll_delete) LinearLayout llDelete;
        @Bind(R.id.ll_confirmbuy) LinearLayout llConfirmbuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
