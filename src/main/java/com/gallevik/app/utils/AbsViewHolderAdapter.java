package com.gallevik.app.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout. Each row view keeps a holder (view id to view) as its tag;
 * while a row is bound, getViewFromHolder looks views up in that row's holder, finding each one
 * once.
 */
public abstract class AbsViewHolderAdapter<T> extends BaseAdapter {

    /**
     * Told after every notifyDataSetChanged.
     */
    public interface OnNotifyDataSetChangedListener {
        void onChanged(ListAdapter adapter);
    }

    private Context mContext;
    private List<T> mData;
    private int mLayoutRes;
    private LayoutInflater mInflater;
    /** Holder of the row being bound. */
    private SparseArray<View> mHolder;
    /** Row being bound. */
    private View mConvertView;
    private OnNotifyDataSetChangedListener mOnNotifyDataSetChangedListener;

    public AbsViewHolderAdapter(Context context, int layoutRes) {
        this(context, new ArrayList<T>(), layoutRes);
    }

    public AbsViewHolderAdapter(Context context, List<T> data, int layoutRes) {
        mContext = context;
        mData = data;
        mLayoutRes = layoutRes;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Binds one row; views come from {@link #getViewFromHolder(int)}.
     */
    protected abstract void bindData(int pos, T itemData);

    /**
     * Binds one row with its view at hand; by default calls {@link #bindData(int, Object)}.
     */
    protected void bindData(int pos, T itemData, View convertView) {
        bindData(pos, itemData);
    }

    /**
     * The view with this id in the row being bound.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewFromHolder(int id) {
        View view = mHolder.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mHolder.put(id, view);
        }
        return (V) view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutRes, parent, false);
            convertView.setTag(new SparseArray<View>());
        }
        mConvertView = convertView;
        mHolder = (SparseArray<View>) convertView.getTag();
        bindData(position, getItem(position), convertView);
        return convertView;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the rows with data.
     */
    public void update(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Adds data after the current rows.
     */
    public void append(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void delete(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void setOnNotifyDataSetChangedListener(OnNotifyDataSetChangedListener listener) {
        mOnNotifyDataSetChangedListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mOnNotifyDataSetChangedListener != null) {
            mOnNotifyDataSetChangedListener.onChanged(this);
        }
    }
}
