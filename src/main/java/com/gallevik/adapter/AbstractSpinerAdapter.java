package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a SpinerPopWindow: one line of text per item, taken from the item's toString(). A
 * subclass only fixes the item type.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * Called with the position of the row the user picked.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private Context mContext;
    private List<T> mObjects = new ArrayList<T>();

    public AbstractSpinerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the items. selIndex names the caller's current choice; the rows themselves are not
     * marked, since the anchor of the popup already shows the choice.
     */
    public void refreshData(List<T> objects, int selIndex) {
        mObjects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        return mObjects.get(pos).toString();
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.old_item_spiner, parent, false);
            textView = (TextView) convertView.findViewById(R.id.old_spiner_text);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText((String) getItem(pos));
        return convertView;
    }
}
