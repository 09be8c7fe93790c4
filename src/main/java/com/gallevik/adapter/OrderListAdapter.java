/*
 * Shows the goods of one order as list rows, each with an image, shop name, title, price line,
 * computed total and a status with optional return and confirm actions. The constructor takes the
 * goods from the order bean. getView inflates or reuses a row, reaches its views through
 * ViewHolder, and fills them from the GoodsInfo at that position. Tapping the row opens the detail
 * screen. Depending on the status code, the return and confirm areas open the return or confirm
 * screen; each screen receives the item as a Parcelable under the key "datas".
 */
package com.gallevik.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.GoodsInfo;
import com.gallevik.model.OrderListinfo;
import com.gallevik.ui.GoodComfirmActivity;
import com.gallevik.ui.GoodTuihuoActivit;
import com.gallevik.ui.GoodsDetailActivity;
import com.gallevik.utils.ChhUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
     /**
      * Starts empty so that getCount returns 0 when the bean carries no goods list.
      */
     List<GoodsInfo> list=new ArrayList<>();
    Context context;
    OrderListinfo.DataBean bean;
    public OrderListAdapter(Context context, OrderListinfo.DataBean bean) {
        this.context = context;
        // Only a non-null goods list replaces the empty default. A null bean throws a
        // NullPointerException on this line.
        if (bean.getGoods()!=null)
        list=bean.getGoods();
        this.bean=bean;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no view to recycle, the adapter inflates order_item and keeps its holder in the
        // tag. Otherwise it reuses the holder already stored on the recycled view, so ButterKnife
        // lookups happen once per inflated row.
        if (convertView == null) {
            convertView=LayoutInflater.from(context).inflate(R.layout.order_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below can capture it; every listener on this row passes
        // this same item.
        final GoodsInfo good=list.get(position);
        // The URL is the fixed host prefix followed by the item's file path. fitCenter scales the
        // image to fit inside the ImageView.
        Glide.with(context).load("http://shop.example"+good.getFilepath()).fitCenter().into(holder.ivImg);
        holder.tvShopname.setText(good.getShopname());
        // Example: title "Tea" with spbzxx "500g" shows "Tea(500g)".
        holder.tvgname.setText(good.getTitle()+"("+good.getSpbzxx()+")");
        holder.tvPriceCount.setText("单价:"+good.getDj()+"   数量："+good.getNum());
        // The total is the unit price times the quantity, both parsed from strings as doubles. For
        // example, dj "12.5" and num "2" display "25.0". A null or non-numeric string throws while
        // the row is built.
        holder.tvaprice.setText(""+(Double.parseDouble(good.getDj())*Double.parseDouble(good.getNum())));
        // The row is rebound on every getView, so the listener always carries the item currently
        // shown.
        holder.rlmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("datas",good);
                ChhUtils.SwitchActivity(context,GoodsDetailActivity.class,bundle);
            }
        });

        // recycled rows may still carry listeners from another status
        holder.lltui.setOnClickListener(null);
        // After this clearing, statuses 0 and 1 attach both listeners, status 2 attaches only the
        // return listener, and every other status leaves both areas without one.
        holder.llConfirmbuy.setOnClickListener(null);
        // The status arrives as a string and is parsed here, so a non-numeric value throws. A
        // value outside -1 to 5 matches no case and leaves the status text and action icons as
        // this view last showed them.
        switch (Integer.parseInt(good.getStatus())) {
            // Shopping in progress: both action icons and labels are cleared.
            case -1:
                holder.tvstatus.setText("购物中");
                holder.ivtui.setImageBitmap(null);
                holder.tvtui.setText("");
                holder.iv_confirm.setImageBitmap(null);
                holder.tvconfirm.setText("");
                break;
            // Paid: shows the return/exchange action, which opens GoodTuihuoActivit, and the
            // confirm-receipt action, which opens GoodComfirmActivity.
            case 0:
                holder.tvstatus.setText("已付款");
                holder.ivtui.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_buy_tui));
                holder.tvtui.setText("退换货");
                holder.iv_confirm.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_buy_queren));
                holder.tvconfirm.setText("确认收货");
                holder.lltui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("datas",good);
                            ChhUtils.SwitchActivity(context,GoodTuihuoActivit.class,bundle);
                    }
                });
                holder.llConfirmbuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("datas",good);
                            ChhUtils.SwitchActivity(context,GoodComfirmActivity.class,bundle);
                    }
                });
                break;
            // Shipped: same icons, labels and target screens as status 0; only the status text
            // differs.
            case 1:
                holder.tvstatus.setText("已发货");
                holder.ivtui.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_buy_tui));
                holder.tvtui.setText("退换货");
                holder.iv_confirm.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_buy_queren));
                holder.tvconfirm.setText("确认收货");
                holder.lltui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("datas",good);
                            ChhUtils.SwitchActivity(context,GoodTuihuoActivit.class,bundle);
                    }
                });
                holder.llConfirmbuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("datas",good);
                            ChhUtils.SwitchActivity(context,GoodComfirmActivity.class,bundle);
                    }
                });
                break;
            // Customer received: only the return/exchange action remains, and the confirm icon and
            // label are cleared.
            case 2:
                holder.tvstatus.setText("客户收货");
                holder.ivtui.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_buy_tui));
                holder.tvtui.setText("退换货");
                holder.iv_confirm.setImageBitmap(null);
                holder.tvconfirm.setText("");
                holder.lltui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("datas",good);
                            ChhUtils.SwitchActivity(context,GoodTuihuoActivit.class,bundle);
                    }
                });
                break;
            // Customer requested a return: no actions are shown.
            case 3:
                holder.tvstatus.setText("客户申请退货");
                holder.ivtui.setImageBitmap(null);
                holder.tvtui.setText("");
                holder.iv_confirm.setImageBitmap(null);
                holder.tvconfirm.setText("");
                break;
            // Merchant confirmed the return: the return action is cleared, and the confirm icon is
            // shown with the label for confirming that money was received.
            case 4:
                holder.tvstatus.setText("商家确认退货");
                holder.ivtui.setImageBitmap(null);
                holder.tvtui.setText("");
                holder.iv_confirm.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.shop_buy_queren));
                holder.tvconfirm.setText("确认收钱");
                break;
            // Completed: no actions are shown.
            case 5:
                holder.tvstatus.setText("已完成");
                holder.ivtui.setImageBitmap(null);
                holder.tvtui.setText("");
                holder.iv_confirm.setImageBitmap(null);
                holder.tvconfirm.setText("");
                break;
        }
        return convertView;

    }
    /**
     * Holds one row's views. They are filled once by ButterKnife.bind in the constructor and kept
     * in the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.ll_shopname)
        RelativeLayout llShopname;
        @Bind(R.id.tv_shopname)
        TextView tvShopname;
        @Bind(R.id.tv_gname)
        TextView tvgname;
        @Bind(R.id.tv_confirm)
        TextView tvconfirm;
        @Bind(R.id.iv_tui)
        ImageView ivtui;
        @Bind(R.id.iv_confirm)
        ImageView iv_confirm;
        @Bind(R.id.tv_price_count)
        TextView tvPriceCount;
        @Bind(R.id.tv_tui)
        TextView tvtui;
        @Bind(R.id.tv_aprice)
        TextView tvaprice;
        @Bind(R.id.tv_status)
        TextView tvstatus;
        @Bind(R.id.ll_confirmbuy)
        LinearLayout llConfirmbuy;
        @Bind(R.id.ll_tui)
        LinearLayout lltui;
        @Bind(R.id.rl_main)
        LinearLayout rlmain;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
