/*
 * Shows the photos in the shared Constant.tempSelectBitmap list as grid cells, plus a trailing add
 * cell while fewer than MAX_PHOTOS are picked. Every method reads that shared list directly, so
 * the grid reflects whatever it holds when update() or a layout pass asks again.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.utils.Constant;

/**
 * The photos picked for an appointment (Constant.tempSelectBitmap), followed by an "add" cell while
 * fewer than MAX_PHOTOS are picked. The add cell's position equals the photo count, which is how
 * the screens tell it apart.
 */
public class GridAdapter extends BaseAdapter {
    private static final int MAX_PHOTOS = 9;
    private Context context;

    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws the grid from the current selection.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = Constant.tempSelectBitmap.size();
        // Example: 3 photos give 4 cells, with the add cell at position 3. Nine or more photos
        // give exactly 9 cells and no add cell.
        return size < MAX_PHOTOS ? size + 1 : MAX_PHOTOS;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no photo, so it returns null.
        return position < Constant.tempSelectBitmap.size() ? Constant.tempSelectBitmap.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the image and the add label, because a recycled cell may have been the
        // other kind before.
        if (position < Constant.tempSelectBitmap.size()) {
            holder.image.setImageBitmap(Constant.tempSelectBitmap.get(position).getBitmap());
            holder.add.setVisibility(View.GONE);
        } else {
            holder.image.setImageBitmap(null);
            holder.add.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView add;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.old_grid_image);
            add = (TextView) view.findViewById(R.id.old_grid_add);
        }
    }
}
