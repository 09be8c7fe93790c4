/*
 * Shows a full-screen popup under an anchor view that lists map search tips, each as a name and an
 * address, and hands the tapped tip to a registered listener before closing. The constructor
 * builds the list, adapter and window settings once; update swaps the rows through the adapter.
 * showAsDropDown stores the anchor that the list's touch handler later uses to hide the soft
 * keyboard, and on Android N and later it sizes the popup to the space below the anchor. Tapping
 * the root view outside the list closes the popup.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationQueryListPopWindow extends PopupWindow {

    private List<Tip> data;
    private Context mContext;
    private ListView mListView;
    private ListAdapter listAdapter;
    private View anchor;
    private OnPopItemClickListener clickListener;

    public LocationQueryListPopWindow(final Context context, List<Tip> data) {
        this.mContext = context;
        // A null list becomes an empty one, so the adapter and the item click lookup always get a
        // list.
        this.data = data == null ? new ArrayList<Tip>() : data;
        initPop();
    }

    private void initPop() {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.list_pop_normap, null);
        mListView = (ListView) view.findViewById(R.id.data_list);
        listAdapter = new ListAdapter(mContext, data, R.layout.layout_location_query_item);
        mListView.setAdapter(listAdapter);
        mListView.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        mListView.setDividerHeight(1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // The tip is read by position from this popup's own data field, and the popup
                    // is dismissed whether or not a listener is set.
                    clickListener.onClick(position, id, view, LocationQueryListPopWindow.this.data.get(position));
                }
                dismiss();
            }
        });
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On each touch-down the keyboard is hidden through the anchor's window token. The
                // anchor is set only by showAsDropDown, so this relies on the popup having been
                // shown that way. Returning false lets the list still scroll and handle item
                // clicks.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The root view fills the whole popup window, so a tap anywhere outside the list rows
        // lands here and closes it.
        view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // As a non-focusable popup it does not take input focus, so an edit field in the window
        // underneath can keep receiving typed text while the tips are shown.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体需要软键盘
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // Panning the window keeps the focused field visible when the keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(view);
    }

    public void update(List<Tip> data) {
        this.listAdapter.update(data);
    }

    public void setOnItemClickListener(OnPopItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void showAsDropDown(final View anchor) {
        this.anchor = anchor;
        // From Android N on, the height is the screen height minus the bottom of the anchor's
        // visible rectangle. For example, with heightPixels 1920 and a visible bottom of 300, the
        // popup is 1620 pixels tall. Older versions keep the MATCH_PARENT height set in initPop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            int totalHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            int heightOffset = totalHeight - visibleFrame.bottom;
            setHeight(heightOffset);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Returns the view saved by showAsDropDown here, not the anchor the superclass tracks.
     */
    @Override
    public View getAnchor() {
        return anchor;
    }

    /**
     * Binds each tip's name and address into the name and address views of the item layout, looked
     * up through the base adapter's view holder.
     */
    class ListAdapter extends AbsViewHolderAdapter<Tip> {

        public ListAdapter(Context context, List<Tip> data, int xmlId) {
            super(context, data, xmlId);
        }

        @Override
        protected void bindData(int pos, Tip itemData) {
            ((TextView) getViewFromHolder(R.id.name)).setText(itemData.getName());
            ((TextView) getViewFromHolder(R.id.address)).setText(itemData.getAddress());
        }
    }

    /**
     * The popup calls this with a Tip as the data argument.
     */
    public interface OnPopItemClickListener<T> {
        void onClick(int position, long id, View itemView, T data);
    }

}
