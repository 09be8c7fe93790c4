/*
 * Feeds a RecyclerView with goods cards, each showing a Glide-loaded picture, the title and the
 * price with a yen sign. setList swaps the whole list and redraws it. Taps go to an optional
 * OnItemClickLitener along with the holder's current adapter position.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.GoodsInfo;

import java.util.List;

/**
 * Goods of the shop grid: picture, title and price. A tap is passed on with the item's position.
 */
public class RefreshRecyclerAdapter extends RecyclerView.Adapter<RefreshRecyclerAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<GoodsInfo> list;
    private OnItemClickLitener mOnItemClickLitener;

    public RefreshRecyclerAdapter(Context context, List<GoodsInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every item through notifyDataSetChanged.
     */
    public void setList(List<GoodsInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.old_item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GoodsInfo goods = list.get(position);
        // The URL is the host string followed directly by the goods file path, with nothing added
        // between them.
        Glide.with(context).load("http://images.example" + goods.getFilepath()).fitCenter().into(holder.image);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getPrice());
        // A new listener is set on every bind. It reads getAdapterPosition at tap time rather than
        // the position bound here, so the value is -1 (NO_POSITION) while an update is still
        // pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, taps are ignored.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView price;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.old_goods_image);
            title = (TextView) view.findViewById(R.id.old_goods_title);
            price = (TextView) view.findViewById(R.id.old_goods_price);
        }
    }
}
