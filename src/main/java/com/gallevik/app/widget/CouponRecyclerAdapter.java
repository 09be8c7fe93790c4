/*
 * Binds coupon rows with a use button, an expandable list of supported items, and colours and an
 * icon chosen by issuer. convert fills one recycled row from a CouponInfoBean, and htmlValue
 * renders the discount with custom cfont tags that TextHtmlTagHandler interprets. The expanded
 * state lives on the bean, and a row's nested support adapter is reused across binds.
 */
package com.gallevik.app.widget;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gallevik.app.R;
import com.gallevik.app.bean.CouponConstant;
import com.gallevik.app.bean.CouponInfoBean;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.TextHtmlTagHandler;

public class CouponRecyclerAdapter extends BaseRecyclerAdapter<CouponInfoBean, BaseViewHolder> {

    public CouponRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfoBean item) {
        CouponInfoBean.DiscountBean discount = item.getDiscount();
        if (discount != null) {
            String value = discount.getValue();
            // The discount mode id selects the price format. An empty rule is replaced by a fixed
            // label.
            helper.setText(R.id.price, htmlValue(value, discount.getMode().getId()));
            if (TextUtils.isEmpty(discount.getRule())) {
                helper.setText(R.id.discount_rule, "无门槛");
            } else {
                helper.setText(R.id.discount_rule, discount.getRule());
            }
        }

        // Taps on the use button go to the adapter's child-click listener, registered through
        // addOnClickListener.
        helper.setText(R.id.title, item.getName())
                .setText(R.id.date, item.getUsetime())
                .setText(R.id.rule, item.getUsescope())
                .addOnClickListener(R.id.use);

        // Declared final because the detail click handler below captures it.
        final RecyclerView supportList = helper.getView(R.id.support);
        supportList.setLayoutManager(new LinearLayoutManager(supportList.getContext()));
        // A recycled row keeps its support adapter, so only its data is swapped. A row's first
        // bind creates the adapter with the data directly.
        if (supportList.getAdapter() != null) {
            ((CouponSupportAdapter) supportList.getAdapter()).setNewData(item.getSurport());
        } else {
            supportList.setAdapter(new CouponSupportAdapter(R.layout.coupon_support_list_item, item.getSurport()));
        }

        // Expanding records showDetail on the bean, so the state is restored when this coupon is
        // bound again.
        helper.getView(R.id.detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportList.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);

                item.setShowDetail(true);
            }
        });

        // 根据发行商控制背景色还有图标
        final CouponInfoBean.IssuerBean issuer = item.getIssuer();
        final ImageView channelIcon = helper.getView(R.id.channel_icon);
        // The info and use areas get a colour pair per issuer type. Platform and Shop share one
        // pair and hide the icon, while Channel uses its own pair and shows the issuer's icon. A
        // null issuer or another type leaves the recycled row's colours and icon unchanged.
        if (issuer != null && channelIcon != null) {
            switch (issuer.getType()) {
                case Platform:
                    helper.setBackgroundColor(R.id.info_group, Color.parseColor("#FBEEDB"));
                    helper.setBackgroundColor(R.id.use_group, Color.parseColor("#FBF4EA"));
                    channelIcon.setVisibility(View.GONE);
                    break;
                case Channel:
                    helper.setBackgroundColor(R.id.info_group, Color.parseColor("#D8E8FF"));
                    helper.setBackgroundColor(R.id.use_group, Color.parseColor("#E9F1FD"));
                    ImageUtils.loader(issuer.getIco(), channelIcon);
                    channelIcon.setVisibility(View.VISIBLE);
                    break;
                case Shop:
                    helper.setBackgroundColor(R.id.info_group, Color.parseColor("#FBEEDB"));
                    helper.setBackgroundColor(R.id.use_group, Color.parseColor("#FBF4EA"));
                    channelIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // Must run on every bind: both views are set explicitly, so recycled rows do not carry
        // over another coupon's expanded state.
        if (item.isShowDetail()) {
            supportList.setVisibility(View.VISIBLE);
            helper.getView(R.id.detail).setVisibility(View.GONE);
        } else {
            supportList.setVisibility(View.GONE);
            helper.getView(R.id.detail).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the price markup per discount mode. Money adds a smaller ¥ prefix, Percent converts
     * the value into a 折 figure, and the other modes wrap the raw value.
     */
    private Spanned htmlValue(String value, CouponConstant.CouponType type) {
        String s;
        switch (type) {
            case Equal:
                s = "<cfont>" + value + "</cfont>";
                break;
            case Money:
                s = "<p><cfont size='15'>¥</cfont><cfont size='25'>" + DecimalUtils.subZeroAndDot(value) + "</cfont></p>";
                break;
            case Percent:
                // value is the percentage taken off (CouponCalcUtils), so 20 shows 8 折.
                s = "<p><cfont size='25'>" + DecimalUtils.subZeroAndDot(String.valueOf(DecimalUtils.div(DecimalUtils.sub(100, Double.parseDouble(value)), 10, 2))) + "</cfont> <cfont size='15'>折</cfont></p>";
                break;
            case Present:
                s = "<cfont>" + value + "</cfont>";
                break;
            default:
                s = "<cfont>" + value + "</cfont>";
                break;
        }
        // Html.fromHtml passes the unknown cfont tags to this TagHandler, which applies their
        // styling.
        return Html.fromHtml(s, null, new TextHtmlTagHandler(mContext));
    }
}
