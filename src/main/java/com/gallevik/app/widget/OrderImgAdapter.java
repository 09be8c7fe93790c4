/*
 * Lists order image URIs in a RecyclerView, one ImageView per entry, loaded through
 * ImageUtils.loader. Tapping an image opens a GalleryDialog over the whole array at that image's
 * position. The dialog is created on the first tap and reused for later taps.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallevik.app.R;
import com.gallevik.app.utils.ImageUtils;

/**
 * Class description：申请订单图片列表
 */
public class OrderImgAdapter extends RecyclerView.Adapter<OrderImgAdapter.ImageViewHolder> {

    /**
     * The array's length is the item count, and the same array is handed to the gallery.
     */
    private String[] mImgsUri;
    private Context mContext;
    private LayoutInflater mInflater;
    private GalleryDialog mGalleryDialog;

    public OrderImgAdapter(Context context, String[] imgs) {
        mImgsUri = imgs;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, and the holder caches the ImageView so binding does not search
        // for it again.
        View v = mInflater.inflate(R.layout.order_biz_img_list, null);
        ImageViewHolder holder = new ImageViewHolder(v);
        holder.mImg = (ImageView) v.findViewById(R.id.img);

        return holder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        ImageUtils.loader(mImgsUri[position], holder.mImg);
        // A new listener is set on each bind, so the captured position always belongs to the item
        // currently shown.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same gallery instance, built on the first tap, serves every later tap; only
                // the start position changes.
                if(mGalleryDialog == null){
                    mGalleryDialog = new GalleryDialog(mContext, mImgsUri);
                }
                mGalleryDialog.show(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImgsUri.length;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView mImg;
        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
