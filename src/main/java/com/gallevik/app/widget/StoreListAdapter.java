/*
 * Fills a store row from a StoreBriefBean, fetching each child view through getViewFromHolder from
 * AbsViewHolderAdapter. Text fields are written only when their value is non-empty, so an empty
 * value leaves whatever a recycled row showed before. The score, the certification and discount
 * badges, the tags and the support list are set on every bind. Distance arrives as a meter string
 * and is shown in meters or kilometers. The support list gets a more-service footer when
 * isSupportMoreThenThree is true.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreConstant;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.ImageUtils;

import java.util.List;

public class StoreListAdapter extends AbsViewHolderAdapter<StoreBriefBean> {
    private Context mContext;
    private float txtSizeSmall;

    public StoreListAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        mContext = context;
        txtSizeSmall = mContext.getResources().getDimension(R.dimen.txt_size_small);
    }

    public StoreListAdapter(Context context, List<StoreBriefBean> list,
                            int layoutRes) {
        super(context, list, layoutRes);
        mContext = context;
    }

    @Override
    protected void bindData(int pos, StoreBriefBean itemData) {
        // An empty icon URI skips loading entirely and leaves the recycled row's image. Otherwise
        // the view is tagged with the URI it should show before the load starts.
        String uri = itemData.getIco();
        if (!TextUtils.isEmpty(uri)) {
            ImageView icon = (ImageView) getViewFromHolder(R.id.store_icon);
            icon.setTag(uri);
            ImageUtils.loader(uri, icon);
        }

        String storeName = itemData.getShopName();
        if (!TextUtils.isEmpty(storeName)) {
            TextView nameView = (TextView) getViewFromHolder(R.id.store_name);
            nameView.setText(storeName);
        }
        String storeAddress = itemData.getAddr();
        if (!TextUtils.isEmpty(storeAddress)) {
            TextView addressView = (TextView) getViewFromHolder(R.id.store_address);
            addressView.setText(storeAddress);
        }

        float star = itemData.getStar();
        TextView starView = (TextView) getViewFromHolder(R.id.store_score);
        // The score is written on every bind. String.valueOf on a float shows 4.5 as 4.5 and 4 as
        // 4.0.
        starView.setText(String.valueOf(star));

        String orderNum = itemData.getOrderNum();
        if (!TextUtils.isEmpty(orderNum)) {
            TextView orderView = (TextView) getViewFromHolder(R.id.order_num);
            orderView.setText(orderNum);
        }

        String storeDistance = itemData.getDistance();
        if (!TextUtils.isEmpty(storeDistance)) {
            // A non-numeric distance string throws NumberFormatException here. The test is
            // strictly greater, so exactly 1000 stays in meters with the "0" pattern, while 2350
            // takes the kilometer branch and is divided by 1000 with the argument 1.
            double meters = Double.parseDouble(storeDistance);
            String distanceTxt;
            if (meters > 1000) {
                distanceTxt = String.valueOf(DecimalUtils.div(meters,1000,1)) + mContext.getString(R.string.txt_unit_km_en);
            } else {
                distanceTxt = DecimalUtils.format(meters,"0") + mContext.getString(R.string.txt_unit_m_en);
            }
            TextView tvDistance = (TextView) getViewFromHolder(R.id.store_distance);
            tvDistance.setText(distanceTxt);
        }

        // Certification is boxed: null and 0 both hide the badge, and any other value shows it.
        if (itemData.getCert() == null || itemData.getCert() == 0) {
            getViewFromHolder(R.id.auth_icon).setVisibility(View.GONE);
        } else {
            getViewFromHolder(R.id.auth_icon).setVisibility(View.VISIBLE);
        }

        ImageView discountIcon = (ImageView) getViewFromHolder(R.id.discount_icon);
        if (itemData.isDiscount()) {
            discountIcon.setVisibility(View.VISIBLE);
        } else {
            discountIcon.setVisibility(View.GONE);
        }

        // Levels map as follows: null or 0 hides the icon, 1 shows a star, 2 diamonds, and 3 to 5 a
        // crown. Other values change neither image nor visibility.
        Integer level = itemData.getVip();
        ImageView levelIcon = (ImageView) getViewFromHolder(R.id.level_icon);

        if (level == null || level == 0) {
            levelIcon.setVisibility(View.GONE);
        } else if (level == 1) {
            levelIcon.setImageResource(R.drawable.level_star);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            levelIcon.setImageResource(R.drawable.diamonds);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level > 2 && level <= 5) {
            levelIcon.setImageResource(R.drawable.crown);
            levelIcon.setVisibility(View.VISIBLE);
        }

        // Without a classify the type label is left untouched. Otherwise its background colour is
        // looked up in StoreConstant.STORE_TYPE by the classify id.
        StoreBriefBean.Classify classify = itemData.getClassify();
        if (classify != null) {
            String storeType = classify.getName();
            TextView typeView = (TextView) getViewFromHolder(R.id.store_type);
            typeView.setText(storeType);
            typeView.setBackgroundColor(StoreConstant.STORE_TYPE.get(classify.getId()));
        }

        ImageView signTag = (ImageView) getViewFromHolder(R.id.sign_tag);
        // Zero hides the sign tag and positive values show it. A negative level leaves it as the
        // recycled row had it.
        if (itemData.getSettlementLevel() == 0) {
            signTag.setVisibility(View.GONE);
        } else if (itemData.getSettlementLevel() > 0) {
            signTag.setVisibility(View.VISIBLE);
        }

        TagsGroup tagsGroup = (TagsGroup) getViewFromHolder(R.id.tags_group);
        tagsGroup.setTags(itemData.getTags());

        FixedHeightListView supportGroup = (FixedHeightListView) getViewFromHolder(R.id.suppor_list);
        // A fresh SupportAdapter is built on every bind. The footer is removed every time and
        // re-added only when isSupportMoreThenThree is true, so a recycled row does not keep a
        // previous store's more-service footer.
        supportGroup.setAdapter(new SupportAdapter(mContext,R.layout.store_list_support_item,itemData));
        supportGroup.removeFooterView();
        if (itemData.isSupportMoreThenThree()) {
            View moreService = LayoutInflater.from(mContext).inflate(R.layout.text_more_service,null,false);
            supportGroup.addFooterView(moreService);
        }
    }
}
