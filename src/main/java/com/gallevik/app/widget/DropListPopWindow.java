/*
 * Shows a fixed-width drop-down list of items below an anchor view, and can mark one row as
 * selected. The constructor inflates the layout and wires a ListView to the inner ListAdapter,
 * which binds each item's text and the visibility of its selection marker. A row tap updates the
 * shared clickPosition, refreshes the adapter so bindData redraws the markers, reports the item to
 * the registered listener and then dismisses the window.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.PopListItemBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter is bound to PopListItemBean because bindData reads each row's text through
 * getItem().
 */
public class DropListPopWindow<T extends PopListItemBean> extends PopupWindow {
    private Context mContext;
    private List<T> data;
    private OnPopItemClickListener clickListener;
    private ListView mListView;
    private ListAdapter listAdapter;

    /**
     * When false, taps leave clickPosition alone and bindData does not touch the selection marker,
     * so the list behaves as a plain menu.
     */
    private boolean needShowSelect=true;
    /**
     * Index of the row whose marker is shown, or -1 when no row is marked.
     */
    private int clickPosition=-1;
    private View anchor;

    public DropListPopWindow(Context context, List<T> data) {
        this.mContext = context;
        // A null list becomes an empty list, so the adapter and onItemClick always have a list to
        // read.
        this.data = data == null ? new ArrayList<T>() : data;
        initPop();
    }

    private void initPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_pop_normap, null);
        mListView = (ListView) view.findViewById(R.id.data_list);
        listAdapter = new ListAdapter(mContext, data, R.layout.list_pop_normap_item);
        mListView.setAdapter(listAdapter);
        mListView.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        mListView.setDividerHeight(1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,final View view, int position, long id) {
                if(needShowSelect) {
                    // Tapping the marked row again clears the mark: tap row 2 and clickPosition
                    // becomes 2; tap row 2 again and it goes back to -1.
                    if(clickPosition!=position) {
                        clickPosition = position;
                    }else{
                        clickPosition=-1;
                    }
                    //有被选中的可能，刷新状态
                    listAdapter.notifyDataSetChanged();
                }
                if (clickListener != null) {
                    // The item comes from this window's own data list at the tapped position.
                    clickListener.onClick(position, id,view, data.get(position));
                }

                // Dismisses after every row tap, whether or not a listener is set.
                dismiss();
            }
        });


        // Taps on the popup's root container also close the window.
        view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window neither takes focus nor reacts to outside touches, so closing it depends on
        // the row and root-view click handlers above.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is fixed at 200dp, converted to pixels for the current screen density.
        setWidth(DensityUtils.dp2px(mContext, 200));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(view);
    }

    /**
     * Passes the new list to the adapter for display; the window's own data field is not
     * reassigned.
     */
    public void update(List<T> data) {
        listAdapter.update(data);
    }

    public void setOnItemClickListener(OnPopItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPopItemClickListener<T> {
        void onClick(int position, long id,View itemView, T item);
    }

    class ListAdapter extends AbsViewHolderAdapter<T> {
        public ListAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        protected void bindData(int pos, T itemData) {
            TextView listItem= (TextView) getViewFromHolder(R.id.list_item);
            listItem.setText(itemData.getItem());
            // Each bind resets the marker to visible or invisible, so a recycled row never keeps
            // another row's mark.
            if(needShowSelect) {
                if (clickPosition == pos) {
                    getViewFromHolder(R.id.selected_flag).setVisibility(View.VISIBLE);
                } else {
                    getViewFromHolder(R.id.selected_flag).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public boolean isNeedShowSelect() {
        return needShowSelect;
    }

    public void setNeedShowSelect(boolean needShowSelect) {
        this.needShowSelect = needShowSelect;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Keeps the anchor so callers can later ask getAnchor() which view the list was opened
        // from.
        this.anchor=anchor;
        super.showAsDropDown(anchor);
    }

    public View getAnchor() {
        return anchor;
    }
}
