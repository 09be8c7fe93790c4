/*
 * Binds a list of store summaries into RecyclerView rows shown alongside a map. onCreateViewHolder
 * inflates one row layout and caches its child views in a StoreItemHolder, and onBindViewHolder
 * copies one StoreBriefBean into those views. The adapter keeps the list it was last given through
 * update(), which also triggers a full redraw, and getItemCount reads that same list. A row click
 * hands the bound bean to whichever OnItemClickListener is registered at that moment.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.FreeRescueType;
import com.gallevik.app.bean.StoreBriefBean;
import com.gallevik.app.bean.StoreConstant;
import com.gallevik.app.utils.DecimalUtils;
import com.gallevik.app.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreMapRecyclerAdapter extends RecyclerView.Adapter<StoreMapRecyclerAdapter.StoreItemHolder> {

    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first update(). After that it
     * is the caller's own list object, not a copy.
     */
    private List<StoreBriefBean> mList;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater mInflater;

    public StoreMapRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live backing list. Changes made through it reach the screen only after the
     * adapter is notified, for example by passing the list to update().
     */
    public List<StoreBriefBean> getData() {
        return mList;
    }

    @NonNull
    @Override
    public StoreItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout's own size params are applied.
        View view = mInflater.inflate(R.layout.store_list_item_for_map, parent, false);
        StoreItemHolder holder = new StoreItemHolder(view);
        // Child views are looked up once per holder here, so binding a recycled row makes no
        // further findViewById calls.
        holder.mAddress = view.findViewById(R.id.store_address);
        holder.mName = view.findViewById(R.id.store_name);
        holder.mDistance = view.findViewById(R.id.store_distance);
        holder.mOrderNum = view.findViewById(R.id.txt_order_num);
        holder.mScore = view.findViewById(R.id.txt_store_score);
        holder.mType = view.findViewById(R.id.store_type);
        holder.mIcon = view.findViewById(R.id.store_icon);
        holder.mLevel = view.findViewById(R.id.level_icon);
        holder.mAuthIcon = view.findViewById(R.id.auth_icon);
        holder.mTagsGroup = view.findViewById(R.id.tags_group);
        holder.mDiscountIcon = view.findViewById(R.id.discount_icon);
        holder.mFreeRescueTag = view.findViewById(R.id.free_rescue_tag);
        holder.mSignTag = view.findViewById(R.id.sign_tag);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreItemHolder holder, int position) {
        final StoreBriefBean itemData =mList.get(position);
        String uri = itemData.getIco();
        // Text is set only when a value is present. An empty value leaves whatever the view
        // already shows.
        if(!TextUtils.isEmpty(uri)){
            ImageUtils.loader(uri, holder.mIcon);
        } else {
            // Cancelling the pending load before clearing the image keeps a picture requested for
            // an earlier row from landing on this recycled view later.
            ImageLoader.getInstance().cancelDisplayTask(holder.mIcon);
            holder.mIcon.setImageDrawable(null);
        }
        String storeName = itemData.getShopName();
        if(!TextUtils.isEmpty(storeName)){
            holder.mName.setText(storeName);
        }
        String storeAddress = itemData.getAddr();
        if(!TextUtils.isEmpty(storeAddress)){
            holder.mAddress.setText(storeAddress);
        }
        holder.mScore.setText(String.valueOf(itemData.getList()));
        holder.mOrderNum.setText(String.valueOf(itemData.getArrive()));
        FreeRescueType freeRescueType = itemData.getRescue();
        if(freeRescueType != null){
            holder.mFreeRescueTag.setValue(freeRescueType);
        } else {
            holder.mFreeRescueTag.setVisibility(View.INVISIBLE);
        }
        String storeDistance = itemData.getDistance();
        if(!TextUtils.isEmpty(storeDistance)){
            // The distance string is read as meters, and a non-numeric value makes parseDouble
            // throw NumberFormatException out of the bind. Above 1000 it is divided by 1000 with
            // scale 1 and shown in km. So 1500 takes the km branch, while exactly 1000 stays a
            // whole-meter value.
            double meters = Double.parseDouble(storeDistance);
            String distanceTxt ;
            if(meters > 1000){
                distanceTxt = String.valueOf(DecimalUtils.div(meters,1000,1)) + mContext.getString(R.string.txt_unit_km_en);
            }else{
                distanceTxt = DecimalUtils.format(meters,"0") + mContext.getString(R.string.txt_unit_m_en);
            }
            holder.mDistance.setText(distanceTxt);
        } else {
            // Cleared rather than skipped, so a recycled row does not keep the previous store's
            // distance.
            holder.mDistance.setText("");
        }
        // A null or zero cert hides the badge, and any other value shows it.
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
        // Unlike the list adapter, this method never hides the icon. A missing level or one of at
        // most 1 shows the star, 2 shows diamonds, and 3 to 5 show a crown.
        if(level == null || level <= 1){
            holder.mLevel.setImageResource(R.drawable.level_star);
        }else if(level == 2){
            holder.mLevel.setImageResource(R.drawable.diamonds);
        }else if(level > 2 && level <= 5){
            holder.mLevel.setImageResource(R.drawable.crown);
        }

        StoreBriefBean.Classify classify = itemData.getClassify();
        if(classify != null) {
            String storeType = classify.getName();
            holder.mType.setVisibility(View.VISIBLE);
            holder.mType.setText(storeType);
            // The background color is looked up in StoreConstant.STORE_TYPE by the classify id, so
            // the row's color follows its category id.
            holder.mType.setBackgroundColor(StoreConstant.STORE_TYPE.get(classify.getId()));
        }else{
            holder.mType.setVisibility(View.GONE);
        }

        // Only zero or positive settlement levels change the sign tag: 0 hides it, and anything
        // above 0 shows it.
        if (itemData.getSettlementLevel() == 0) {//默认值
            holder.mSignTag.setVisibility(View.GONE);
        } else if (itemData.getSettlementLevel() > 0) {
            holder.mSignTag.setVisibility(View.VISIBLE);
        }

        // The tag group rebuilds its children on every bind, so tags from a recycled row are
        // removed.
        holder.mTagsGroup.setTags(itemData.getTags());

        // itemData is captured as final, so a click reports the bean bound to this row at bind
        // time. The listener field is read at click time, so a listener set after binding still
        // receives the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemData);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void update(List<StoreBriefBean> data) {
        // The list is swapped by reference, and notifyDataSetChanged redraws every row. A null
        // list would make getItemCount throw.
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's child views. Its fields are filled by onCreateViewHolder, not by the
     * constructor.
     */
    class StoreItemHolder extends RecyclerView.ViewHolder {
        TextView mType;
        ImageView mAuthIcon;
        TextView mOrderNum;
        TextView mScore;
        TextView mDistance;
        TextView mAddress;
        TextView mName;
        ImageView mIcon;
        ImageView mLevel;
        TagsGroup mTagsGroup;
        FreeRescueTag mFreeRescueTag;
        ImageView mDiscountIcon;
        ImageView mSignTag;

        public StoreItemHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(StoreBriefBean itemData);
    }
}
