/*
 * Wraps a ListView inside a SpringView for pull-to-refresh and load-more, plus an empty-data
 * placeholder, all inflated from one layout by init. Callers register an OnFreshListener through
 * setListener and call refreshComplete once loading ends to close the refresh or load state. The
 * placeholder follows the adapter's item count when setAdapter runs. After that it keeps following
 * the count only for AbsViewHolderAdapter subclasses. A touch listener records where each press
 * lands on the list, and the lastRaw getters expose it.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gallevik.app.R;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DensityUtils;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class SpringListView extends RelativeLayout {

    private SpringView mSpringView;
    private ListView mListView;
    private ViewGroup emptyDataGroup;
    private boolean hasFoot;
    private float lastRawX;
    private float lastRawY;


    public SpringListView(Context context) {
        super(context);
        init();
    }

    public SpringListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpringListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. The layout must be inflated into this view before the
     * findViewById lookups, or they return null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.spring_listview, this);
        emptyDataGroup = (ViewGroup) findViewById(R.id.empty_group);
        mSpringView = (SpringView) findViewById(R.id.spring_view);
        mListView = (ListView) findViewById(R.id.listview);

        // Rows are separated by a 10dp gap in the app background colour rather than by a line.
        mListView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.color_app_bg)));
        mListView.setDividerHeight(DensityUtils.dp2px(getContext(), 10f));

        mSpringView.setHeader(new DefaultHeader(getContext()));
        mSpringView.setFooter(new DefaultFooter(getContext()));
        //设置滑动监听，滑动时暂停加载图片，快速滑动时不暂停
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
        //记录按下时的坐标
        mListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        break;
                }
                // Returning false leaves the event to the ListView, so scrolling and item clicks
                // still work while the press position is recorded.
                return false;
            }
        });
    }

    /**
     * INVISIBLE hides the placeholder but, unlike GONE, keeps its layout space.
     */
    public void displayEmptyGroup(boolean dis) {
        if (dis) {
            emptyDataGroup.setVisibility(View.VISIBLE);
        } else {
            emptyDataGroup.setVisibility(View.INVISIBLE);
        }
    }

    public void hideDivider() {
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
    }

    /**
     * Screen coordinates of the most recent press on the list; the setters let callers overwrite
     * them.
     */
    public float getLastRawX() {
        return lastRawX;
    }

    public void setLastRawX(float lastRawX) {
        this.lastRawX = lastRawX;
    }

    public float getLastRawY() {
        return lastRawY;
    }

    public void setLastRawY(float lastRawY) {
        this.lastRawY = lastRawY;
    }

    public void scrollToTop() {
        mListView.setSelection(0);
    }

    public void setListener(SpringView.OnFreshListener listener) {
        mSpringView.setListener(listener);
    }

    public void refreshComplete() {
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * The adapter must not be null, since its count is read first. Zero items shows the
     * placeholder, and one or more hides it.
     */
    public void setAdapter(ListAdapter adapter) {
        if (adapter.getCount() < 1) {
            emptyDataGroup.setVisibility(View.VISIBLE);
        } else {
            emptyDataGroup.setVisibility(View.INVISIBLE);
        }
        mListView.setAdapter(adapter);
        // Only AbsViewHolderAdapter reports data changes here. For any other adapter the
        // placeholder stays as set above until displayEmptyGroup is called.
        if (adapter instanceof AbsViewHolderAdapter) {
            ((AbsViewHolderAdapter) adapter).setOnNotifyDataSetChangedListener(new AbsViewHolderAdapter.OnNotifyDataSetChangedListener() {
                @Override
                public void onChanged(ListAdapter adapter) {
                    if (adapter.getCount() > 0) {
                        emptyDataGroup.setVisibility(View.INVISIBLE);
                    } else {
                        emptyDataGroup.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public void addHeadView(View view) {
        mListView.addHeaderView(view);
    }

    /**
     * hasFoot is set on the first call and never cleared in this class, so at most one footer is
     * ever added through this method and later views are ignored.
     */
    public void addFooterView(View view) {
        if (!hasFoot) {
            mListView.addFooterView(view);
            hasFoot = true;
        }
    }

    public void removeFooterView(View view) {
        mListView.removeFooterView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onLongClickListener) {
        mListView.setOnItemLongClickListener(onLongClickListener);
    }
}
