/*
 * Fills one store row of a RecyclerView list from a StoreBriefBean through BaseQuickAdapter's
 * convert callback. The constructor reads the km and m unit strings once, and convert then sets
 * the icon, name, address, two counters, distance, type badge, several badges, tags and a nested
 * support list. Several fields are only written when the bean has a value, so a recycled row keeps
 * its old content for those fields.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallevik.app.R;
import com.gallevik.app.bean.FreeRescueType;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreConstant;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RecycleStoreListAdapter extends BaseQuickAdapter<StoreBriefBean, BaseViewHolder> {

    /**
     * View id hidden in every row; the two-argument constructor passes -1, which hides nothing
     * because convert only hides ids greater than zero.
     */
    private int mHideView;	//隐藏默认布局
    private Context mContext;

    private String km;
    private String m;

    public RecycleStoreListAdapter(Context context, int layoutResId) {
        this(context, layoutResId, -1);
    }

    public RecycleStoreListAdapter(Context context, int layoutResId, int hideView) {
        super(layoutResId);
        mContext = context;
        mHideView = hideView;
        init();
    }


    private void init() {
        km = mContext.getString(R.string.txt_unit_km_en);
        m = mContext.getString(R.string.txt_unit_m_en);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBriefBean itemData) {
        if (mHideView > 0) {
            helper.setVisible(mHideView, false);
        }

        //设置图片
        String uri = itemData.getIco();
        ImageView icon = helper.getView(R.id.store_icon);
        if (!TextUtils.isEmpty(uri)) {
            ImageUtils.loader(uri, icon);
        } else {
            // Stops any earlier load still bound to this recycled ImageView, so its image cannot
            // arrive after the row was cleared.
            ImageLoader.getInstance().cancelDisplayTask(icon);
            icon.setImageDrawable(null);
        }

        String storeName = itemData.getShopName();
        // Empty names or addresses leave the recycled row's previous text in place.
        if (!TextUtils.isEmpty(storeName)) {
            TextView nameView = helper.getView(R.id.store_name);
            nameView.setText(storeName);
        }

        String storeAddress = itemData.getAddr();
        if (!TextUtils.isEmpty(storeAddress)) {
            TextView addressView = helper.getView(R.id.store_address);
            addressView.setText(storeAddress);
        }

        TextView starView = helper.getView(R.id.txt_store_score);
        starView.setText(String.valueOf(itemData.getList()));

        TextView orderView = helper.getView(R.id.txt_order_num);
        orderView.setText(String.valueOf(itemData.getArrive()));

        String storeDistance = itemData.getDistance();
        if (!TextUtils.isEmpty(storeDistance)) {
            String distanceTxt;
            // The distance string is read as meters and must parse as a number, or parseDouble
            // throws NumberFormatException. Above 1000 it is shown in kilometers with one decimal,
            // e.g. 1500 gives 1.5 plus the km unit; 1000 itself stays in meters, giving 1000 plus
            // the m unit.
            double meters = Double.parseDouble(storeDistance);
            if (meters > 1000) {
                distanceTxt = String.valueOf(DecimalUtils.div(meters, 1000d,1)) + km;
            } else {
                distanceTxt = DecimalUtils.format(meters, "0") + m;
            }
            TextView distance = helper.getView(R.id.store_distance);
            distance.setText(distanceTxt);
        }

        StoreBriefBean.Classify classify = itemData.getClassify();
        if (classify != null) {
           String storeType = classify.getName();
           TextView typeView = helper.getView(R.id.store_type);
           typeView.setText(storeType);
           // The badge color is looked up in StoreConstant.STORE_TYPE by the classify id.
           typeView.setBackgroundColor(StoreConstant.STORE_TYPE.get(classify.getId()));
           typeView.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.store_type).setVisibility(View.GONE);
        }

        // The null check comes first so a null cert is never unboxed for the comparison with 0.
        if (itemData.getCert() != null && itemData.getCert() != 0) {
            helper.getView(R.id.auth_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.auth_icon).setVisibility(View.GONE);
        }

        ImageView discountIcon = helper.getView(R.id.discount_icon);
        if (itemData.isDiscount()) {
            discountIcon.setVisibility(View.VISIBLE);
        } else {
            discountIcon.setVisibility(View.GONE);
        }

        // Vip null or 0 hides the icon, 1 shows a star, 2 shows diamonds, and 3 to 5 show a crown.
        // Other values leave the icon as it was.
        Integer level = itemData.getVip();
        ImageView levelIcon = helper.getView(R.id.level_icon);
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

        ImageView signTag = helper.getView(R.id.sign_tag);
        // Negative settlement levels change nothing, leaving the tag as the recycled row had it.
        if (itemData.getSettlementLevel() == 0) {
            signTag.setVisibility(View.GONE);
        } else if (itemData.getSettlementLevel() > 0) {
            signTag.setVisibility(View.VISIBLE);
        }

        FreeRescueType freeRescueType =  itemData.getRescue();
        // A null rescue type leaves the tag showing the previous row's value.
        if (freeRescueType != null) {
            FreeRescueTag rescueTag = helper.getView(R.id.free_rescue_tag);
            rescueTag.setValue(freeRescueType);
        }

        TagsGroup tagsGroup = helper.getView(R.id.tags_group);
        tagsGroup.setTags(itemData.getTags());

        ListView bizList = helper.getView(R.id.suppor_list);
        // The nested list keeps its first SupportAdapter and only passes it new support data; the
        // cast assumes nothing else set an adapter on this ListView.
        if (bizList.getAdapter() != null) {
            SupportAdapter adapter = (SupportAdapter) bizList.getAdapter();
            adapter.update(itemData.getSupport());
       } else {
            bizList.setAdapter(new SupportAdapter(mContext, R.layout.store_list_support_item, itemData));
        }
    }
}
