/*
 * Shows order detail rows, each a label and a value, in one of two row layouts. getItemViewType
 * picks the image layout when a row's data type is images or image, and the text layout for every
 * other type. onCreateViewHolder inflates the matching layout and looks up its views once into a
 * holder. onBindViewHolder then fills that holder from the row at the same position. Image rows
 * show their value as a horizontal strip fed by OrderImgAdapter. The list is held by reference
 * rather than copied, so getItemCount follows whatever the caller's list holds.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.OrderInfoBean;

import java.util.List;

public class BizRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two codes are the only values getItemViewType returns, and onCreateViewHolder switches
     * on them, so they must stay distinct.
     */
    private final int VIEW_IMG = 0;
    private final int VIEW_TXT = 1;
    private Context mContext;
    private List<OrderInfoBean.OrderBean.DataBean> mList;
    private LayoutInflater mInfoInflater;
    /**
     * Replaced by a new manager on every bind of an image row, because a layout manager can be
     * attached to only one RecyclerView; the field only ever holds the most recent one.
     */
    private LinearLayoutManager mImageLayoutManager;
    public BizRecycleAdapter(Context context, List<OrderInfoBean.OrderBean.DataBean> list) {
        mContext = context;
        mList = list;
        mInfoInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two codes, which getItemViewType never
        // produces.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case VIEW_IMG:

                // Inflated with no parent, so the layout params on the XML root are not resolved
                // against the list.
                View imageView = mInfoInflater.inflate(R.layout.order_biz_list_item_img, null);
                ImageHolder imageHolder = new ImageHolder(imageView);
                holder = imageHolder;
                imageHolder.mLabel = (TextView) imageView.findViewById(R.id.label);
                imageHolder.mImgList = (RecyclerView) imageView.findViewById(R.id.images);
                break;
            case VIEW_TXT:
                View view = mInfoInflater.inflate(R.layout.order_biz_list_item, null);
                TextHolder txtHolder = new TextHolder(view);
                txtHolder.mLabel = (TextView) view.findViewById(R.id.label);
                txtHolder.mValue = (TextView) view.findViewById(R.id.value);
                holder = txtHolder;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same position was passed to getItemViewType, so the holder's class matches this
        // row's data type.
        OrderInfoBean.OrderBean.DataBean item = mList.get(position);

        if(holder instanceof TextHolder) {
            ((TextHolder) holder).mLabel.setText(item.getLabel());
            ((TextHolder) holder).mValue.setText(item.getValue());
        } else if(holder instanceof ImageHolder) {
            ((ImageHolder) holder).mLabel.setText(item.getLabel());
            // A null or empty value clears the strip's adapter. The value is comma-separated,
            // so "a,b" passes two entries to OrderImgAdapter.
            if(!TextUtils.isEmpty(item.getValue())) {
                // Each image row's strip gets its own horizontal manager; reusing one instance
                // across recycled rows would attach it to two lists.
                mImageLayoutManager = new LinearLayoutManager(mContext);
                mImageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((ImageHolder) holder).mImgList.setLayoutManager(mImageLayoutManager);
                ((ImageHolder) holder).mImgList.setAdapter(new OrderImgAdapter(mContext, item.getValue().split(",")));
            } else {
                ((ImageHolder) holder).mImgList.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        OrderInfoBean.OrderBean.DataBean item = mList.get(position);
        int viewType = 0;
        // Both image constants fall through to the image layout; every other constant falls to the
        // default and gets the text layout.
        switch (item.getDataType()) {
            case images:
            case image:
                 viewType = VIEW_IMG;
                break;
            default:
                viewType = VIEW_TXT;
                break;
        }
        return viewType;
    }

    /**
     * Keeps the label and value views found at creation, so binding does not search the view tree
     * again.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        TextView mValue;

        public TextHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the label and the nested image strip found at creation; the strip's adapter is
     * replaced on each bind.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        RecyclerView mImgList;

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
