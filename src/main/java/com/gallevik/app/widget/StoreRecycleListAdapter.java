/*
 * Fills store rows for a list screen from StoreBriefBean items, doing the per-row work in
 * bindData. Besides the fields the map adapter shows, each row gets a nested list of supported
 * services driven by a new SupportAdapter. A "more service" footer is added when
 * isSupportMoreThenThree() returns true. Unit strings are read once in the constructor and reused
 * for every row.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.gallevik.app.R;
import com.gallevik.app.bean.FreeRescueType;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreConstant;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StoreRecycleListAdapter extends BaseStoreRecyclerAdapter<StoreBriefBean> {

    private Context mContext;
    private String mTxtUnitKM;
    private String mTxtUnitM;

    public StoreRecycleListAdapter(Context context) {
        super(context);
        mContext = context;
        // Reading the unit suffixes once avoids a resource lookup on each bind.
        mTxtUnitKM = mContext.getString(R.string.txt_unit_km_en);
        mTxtUnitM = mContext.getString(R.string.txt_unit_m_en);
    }

    @Override
    public void bindData(StoreBriefBean itemData, StoreRecyclerHolder holder) {
        String uri = itemData.getIco();
        if(!TextUtils.isEmpty(uri)){
            ImageUtils.loader(uri, holder.mStoreIcon);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.mStoreIcon);
            holder.mStoreIcon.setImageDrawable(null);
        }
        // Name and address are set unconditionally, so a recycled row never keeps the previous
        // store's text.
        holder.mStoreName.setText(itemData.getShopName());
        holder.mStoreAddress.setText(itemData.getAddr());
        holder.mScore.setText(String.valueOf(itemData.getList()));
        holder.mOrderNum.setText(String.valueOf(itemData.getArrive()));
        String storeDistance = itemData.getDistance();
        if(!TextUtils.isEmpty(storeDistance)){
            // Distance is in meters. Above 1000 it becomes km at a scale of one decimal, otherwise
            // it is a whole-meter value. For example, 800 shows as meters and 2500 as km.
            double meters = Double.parseDouble(storeDistance);
            String distanceTxt ;
            if(meters > 1000){
                distanceTxt = String.valueOf(DecimalUtils.div(meters,1000,1)) + mTxtUnitKM;
            }else{
                distanceTxt = DecimalUtils.format(meters,"0") + mTxtUnitM;
            }
            holder.mStoreDistance.setText(distanceTxt);
        } else {
            holder.mStoreDistance.setText("");
        }
        if(itemData.getCert() != null && itemData.getCert() != 0){
            holder.mAuthIcon.setVisibility(View.VISIBLE);
        }else{
            holder.mAuthIcon.setVisibility(View.GONE);
        }
        if(itemData.isDiscount()){
            holder.mDiscountIcon.setVisibility(View.VISIBLE);
        }else{
            holder.mDiscountIcon.setVisibility(View.GONE);
        }
        Integer level = itemData.getVip();
        // A null getVip() is treated like 0 and is never unboxed. 0 hides the
        // icon, 1 is a star, 2 diamonds, 3 to 5 a crown.
        if(level == null || level == 0){
            holder.mLevelIcon.setVisibility(View.GONE);
        }else if(level == 1){
            holder.mLevelIcon.setImageResource(R.drawable.level_star);
            holder.mLevelIcon.setVisibility(View.VISIBLE);
        }else if(level == 2){
            holder.mLevelIcon.setImageResource(R.drawable.diamonds);
            holder.mLevelIcon.setVisibility(View.VISIBLE);
        }else if(level > 2 && level <= 5){
            holder.mLevelIcon.setImageResource(R.drawable.crown);
            holder.mLevelIcon.setVisibility(View.VISIBLE);
        }

        StoreBriefBean.Classify classify = itemData.getClassify();
        if(classify != null) {
            String storeType = classify.getName();
            holder.mStoreType.setText(storeType);
            holder.mStoreType.setBackgroundColor(StoreConstant.STORE_TYPE.get(classify.getId()));
        }else{
            // With no category, the empty text and white background overwrite whatever a recycled
            // row had.
            holder.mStoreType.setText("");
            holder.mStoreType.setBackgroundColor(Color.WHITE);
        }
        if(itemData.getSettlementLevel() == 0){
            holder.mSignTag.setVisibility(View.GONE);
        }else if(itemData.getSettlementLevel() > 0){
            holder.mSignTag.setVisibility(View.VISIBLE);
        }
        FreeRescueType freeRescueType =itemData.getRescue();
        if (freeRescueType != null){
            holder.mFreeRescueTag.setValue(freeRescueType);
        } else {
            holder.mFreeRescueTag.setVisibility(View.INVISIBLE);
        }
        holder.mTagsGroup.setTags(itemData.getTags());
        // A fresh SupportAdapter is built on every bind from this item's support list.
        holder.mSupportGroup.setAdapter(new SupportAdapter(mContext,R.layout.store_list_support_item,itemData));
        // The old footer is removed first so recycled rows do not collect one footer per bind. It
        // is added back only when isSupportMoreThenThree() is true.
        holder.mSupportGroup.removeFooterView();
        if(itemData.isSupportMoreThenThree()){
            // The footer is inflated with a null parent, so its layout's root size params are not
            // applied here.
            View moreService = LayoutInflater.from(mContext).inflate(R.layout.text_more_service,null,false);
            holder.mSupportGroup.addFooterView(moreService);
        }
    }

}
