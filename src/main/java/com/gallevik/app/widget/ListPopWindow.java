/*
 * Shows a full-screen, transparent popup holding a list of item text under an anchor view. Tapping
 * a row toggles that row's selection marker, passes the row to the listener and dismisses the
 * popup. Tapping the root area outside the list also dismisses it. The item click handler and the
 * adapter share clickPosition, so the marker survives between showings of the same window.
 * showAsDropDown records the anchor, which the list's touch handler uses to hide the keyboard.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.PopListItemBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListPopWindow<T extends PopListItemBean> extends PopupWindow {
	private Context mContext;
	private ListView mListView;
	private List<T> data;
	private ListAdapter listAdapter;
	private OnPopItemClickListener clickListener;
	/**
	 * When false, clickPosition never changes and bindData leaves the markers as the layout sets
	 * them.
	 */
	private boolean needShowSelect = true;
	private View anchor;
	public ListPopWindow(Context context, List<T> list) {
		this.mContext = context;
		// A null list becomes an empty one, so the adapter and data.get always have a list.
		this.data = list == null ? new ArrayList<T>() : list;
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(needShowSelect){
					// Tapping the marked row again clears the mark (-1); tapping another row moves
					// it. Example: with row 2 marked, tapping 2 gives -1 and tapping 4 gives 4.
					if(clickPosition != position){
						clickPosition = position;
					}else{
						clickPosition = -1;
					}
					listAdapter.notifyDataSetChanged();
				}
				if(clickListener != null){
					clickListener.onClick(position,id,view,data.get(position));
				}
				// Every item click dismisses the popup, including one that only clears the
				// selection.
				dismiss();
			}
		});
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						// Uses the anchor recorded by showAsDropDown; the keyboard is hidden on
						// each touch-down inside the list.
						inputMethodManager.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
					}
				}
				// Returning false lets the ListView still handle scrolling and item clicks.
				return false;
			}
		});
		// The root fills the window, so this catches taps outside the list; the window is neither
		// focusable nor outside-touchable, so nothing else dismisses it.
		view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Keeping the popup non-focusable leaves focus and the keyboard with the window
		// underneath, such as an edit text in the anchor's window.
		setFocusable(false);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);


		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


		setContentView(view);
	}

	public void update(List<T> newData)
	{
		listAdapter.update(newData);
	}

	class ListAdapter extends AbsViewHolderAdapter<T>
	{

		public ListAdapter(Context context, List<T> data, int layoutRes)
		{
			super(context, data, layoutRes);
		}

		@Override
		protected void bindData(int pos, T itemData)
		{
			((TextView)getViewFromHolder(R.id.list_item)).setText(itemData.getItem());
			if(needShowSelect){
				if(clickPosition == pos)
					getViewFromHolder(R.id.selected_flag).setVisibility(View.VISIBLE);
				else
					getViewFromHolder(R.id.selected_flag).setVisibility(View.INVISIBLE);
			}

		}
	}


	public void setOnItemClickListener(OnPopItemClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	/**
	 * -1 means no row is marked.
	 */
	private int clickPosition = -1;

	public interface OnPopItemClickListener<T> {
		void onClick(int pos, long id, View view, T item);
	}

	public boolean isNeedShowSelect() {
		return needShowSelect;
	}

	public void setNeedShowSelect(boolean needShowSelect) {
		this.needShowSelect = needShowSelect;
	}

	@Override
	public void showAsDropDown(View anchor)
	{
		this.anchor = anchor;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Limit the height to the space below the anchor
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);

			// Example: on a 1920-pixel-tall screen with the anchor's visible bottom at 400, the
			// popup height becomes 1520.
			setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
		}
		super.showAsDropDown(anchor);
	}

	public View getAnchor() {
		return anchor;
	}
}
