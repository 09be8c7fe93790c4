/*
 * Feeds a RecyclerView with car brands: adapter position 0 always shows a grid of hot brands, and
 * every other position shows a brand row read from mData at that same index. The hot grid is built
 * in code when the header holder is created, with its own list adapter over mHotBean, while rows
 * are inflated and bound per position. Both views load icons through the shared ImageLoader
 * helper. The section helpers map between positions and the first character of each brand's
 * letters, for jumping to a letter group.
 */
package com.gallevik.app.widget.indexrecyleview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.widget.FixedHeightGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LIST = 1;

    public List<CarBrandBean> getData() {
        return mData;
    }

    /**
     * Replaced as a whole by updateList; getData hands out this same reference.
     */
    private List<CarBrandBean> mData;
    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater mInflater;
    private Context mContext;
    private OnHotItemClickListener mOnHotItemClickListener;

    /**
     * Both lists are kept as given; hotList is only read when the header grid is first built.
     */
    public SortAdapter(Context context, List<CarBrandBean> data, List<CarBrandBean> hotList) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.mHotBean = hotList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only position 0 reaches this branch, through getItemViewType.
        if (viewType == TYPE_HEAD) {
            // The header view is created in code rather than inflated, so each new header holder
            // builds a fresh grid and grid adapter.
            holder = new HeaderViewHolder(initHotBrandGridView());
        } else {
            View view = mInflater.inflate(R.layout.item_name, parent, false);
            ListViewHolder viewHolder = new ListViewHolder(view);
            viewHolder.brandName = (TextView) view.findViewById(R.id.tvName);
            viewHolder.mIcon = (ImageView) view.findViewById(R.id.icon);
            holder = viewHolder;
        }
        return holder;
    }

    /**
     * Icon URLs are relative, so the host prefix is prepended here; rows and the hot grid both use
     * this.
     */
    public void ImageLoader(final String url, ImageView icon) {
        ImageLoader.getInstance().displayImage(HTTP_HOST.URI + url, icon);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ListViewHolder) {
            // The listener is attached only if it was set before this bind, and the position
            // passed on click is the one captured at this bind.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // A row at adapter position p shows mData.get(p); the header needs no binding because
            // its grid is filled when created.
            CarBrandBean carBrandBean = mData.get(position);
            ((ListViewHolder) holder).brandName.setText(carBrandBean.getName());
            ImageLoader(carBrandBean.getIco(), ((ListViewHolder) holder).mIcon);

        } else if (holder instanceof HeaderViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // The header slot is not added to the count; position 0 is one of the mData.size()
        // positions.
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setmOnHotItemClickListener(OnHotItemClickListener mOnHotItemClickListener) {
        this.mOnHotItemClickListener = mOnHotItemClickListener;
    }

    private List<CarBrandBean> mHotBean;

    private GridView initHotBrandGridView() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 100);
        FixedHeightGridView mHotBrandList = new FixedHeightGridView(mContext);
        mHotBrandList.setLayoutParams(lp);
        mHotBrandList.setGravity(Gravity.CENTER);
        mHotBrandList.setNumColumns(5);
        // Gives 10dp top and bottom padding and row spacing, and 15dp left and right padding.
        int padding = DensityUtils.dp2px(mContext, 10);
        int paddingH = DensityUtils.dp2px(mContext, 15);
        mHotBrandList.setPadding(paddingH, padding, paddingH, padding);
        mHotBrandList.setVerticalSpacing(padding);
        // Fully opaque orange background (alpha FF).
        mHotBrandList.setBackground(new ColorDrawable(0xFFFF6600));
        HotBrandGridAdapter mHotBrandAdapter = new HotBrandGridAdapter(mContext, mHotBean, R.layout.hot_brand_list);
        mHotBrandList.setAdapter(mHotBrandAdapter);
        mHotBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked at click time, so a hot listener set after the header is built still
                // receives clicks.
                if (mOnHotItemClickListener != null) {
                    mOnHotItemClickListener.onItemClick(view, position);
                }
            }
        });
        return mHotBrandList;
    }


    /**
     * Grid cells reuse the outer adapter's image helper so hot icons get the same host prefix.
     */
    class HotBrandGridAdapter extends AbsViewHolderAdapter<CarBrandBean> {

        public HotBrandGridAdapter(Context context, List<CarBrandBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        protected void bindData(int pos, CarBrandBean itemData) {
            ImageView icon = (ImageView) getViewFromHolder(R.id.icon);
            TextView name = (TextView) getViewFromHolder(R.id.name);
            SortAdapter.this.ImageLoader(itemData.getIco(), icon);
            name.setText(itemData.getName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_LIST;
    }


    /**
     * Swaps the reference and redraws everything, without computing which items changed.
     */
    public void updateList(List<CarBrandBean> list) {
        this.mData = list;
        notifyDataSetChanged();
    }


    /**
     * 根据位置获取对应的品牌
     */
    public CarBrandBean getItem(int position) {
        return mData.get(position);
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first char unchanged as an int, so "b" gives 98, not 66; an empty letters
        // string throws.
        return mData.get(position).getLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan using the uppercased first char: section 66 ('B') matches letters "b" or
        // "B", returning the first such index.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 means no brand starts with that section character.
        return -1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        GridView hotBrand;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            hotBrand = (GridView) itemView;
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView brandName;
        ImageView mIcon;

        public ListViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnHotItemClickListener {
        void onItemClick(View view, int position);
    }

}
