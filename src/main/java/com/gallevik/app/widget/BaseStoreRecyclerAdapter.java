/*
 * Base RecyclerView adapter for store list rows. It inflates one fixed row layout, caches its
 * views in a StoreRecyclerHolder, and leaves filling them to a subclass's bindData. The item list
 * passed in is held and changed in place by update and append, each of which redraws the whole
 * list. Row taps report the bound item to an optional OnItemClickListener.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseStoreRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied. update and append modify this same list, so a list the caller
     * passed to the constructor changes along with them.
     */
    private List<T> mDate;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener<T> onItemClickListener;
    public BaseStoreRecyclerAdapter(Context context){
       this(context,new ArrayList<T>());
    }


    public BaseStoreRecyclerAdapter(Context context, List<T> date){
        mDate = date;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public StoreRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.store_list_item,null);
        StoreRecyclerHolder storeRecyclerHolder = new StoreRecyclerHolder(view);
        storeRecyclerHolder.mAuthIcon = (ImageView) view.findViewById(R.id.auth_icon);
        storeRecyclerHolder.mDiscountIcon = (ImageView) view.findViewById(R.id.discount_icon);
        storeRecyclerHolder.mLevelIcon = (ImageView) view.findViewById(R.id.level_icon);
        storeRecyclerHolder.mOrderNum = (TextView) view.findViewById(R.id.txt_order_num);
        storeRecyclerHolder.mScore = (TextView) view.findViewById(R.id.txt_store_score);
        storeRecyclerHolder.mStoreIcon = (ImageView) view.findViewById(R.id.store_icon);
        storeRecyclerHolder.mStoreName = (TextView) view.findViewById(R.id.store_name);
        storeRecyclerHolder.mStoreType = (TextView) view.findViewById(R.id.store_type);
        storeRecyclerHolder.mStoreDistance = (TextView) view.findViewById(R.id.store_distance);
        storeRecyclerHolder.mTagsGroup = (TagsGroup) view.findViewById(R.id.tags_group);
        storeRecyclerHolder.mSupportGroup = (FixedHeightListView) view.findViewById(R.id.suppor_list);
        storeRecyclerHolder.mFreeRescueTag = (FreeRescueTag) view.findViewById(R.id.free_rescue_tag);
        storeRecyclerHolder.mStoreAddress = (TextView) view.findViewById(R.id.store_address);
        storeRecyclerHolder.mSignTag = (ImageView) view.findViewById(R.id.sign_tag);

        return storeRecyclerHolder;
    }

    public abstract void bindData(T date,StoreRecyclerHolder storeRecyclerHolder);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final T itemDate = mDate.get(position);
        // The cast holds because onCreateViewHolder here creates only StoreRecyclerHolder
        // instances.
        StoreRecyclerHolder storeRecyclerHolder = (StoreRecyclerHolder) holder;
        bindData(itemDate, storeRecyclerHolder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(itemDate);
                }
            }
        });
    }

    /**
     * Clears before copying, so date must be a different list from the held one; passing the held
     * list itself leaves it empty.
     */
    public void update(List<T> date){
        mDate.clear();
        mDate.addAll(date);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end but still signals a full data change, so every visible row is rebound.
     */
    public void append(List<T> date){
        mDate.addAll(date);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDate.size();
    }

    /**
     * Inner class, tied to an adapter instance. Its fields are filled by onCreateViewHolder rather
     * than by the constructor.
     */
    public class StoreRecyclerHolder extends RecyclerView.ViewHolder{
        public ImageView mAuthIcon;
        public ImageView mDiscountIcon;
        public ImageView mLevelIcon;
        public TextView mOrderNum;
        public TextView mScore;
        public ImageView mStoreIcon;
        public ImageView mSignTag;
        public TextView mStoreName;
        public TextView mStoreType;
        public TextView mStoreDistance;
        public TagsGroup mTagsGroup;
        public FixedHeightListView mSupportGroup;
        public FreeRescueTag mFreeRescueTag;
        public TextView mStoreAddress;

        public StoreRecyclerHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T>{
        void onItemClick(T storeInfo);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener){
        onItemClickListener = listener;
    }
}
