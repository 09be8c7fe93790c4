/*
 * Wraps a RecyclerView inside a SpringView with a default header and footer for pull-to-refresh
 * and load-more, plus an empty-data placeholder. init sets no layout manager, so setLayoutManager
 * or setDefaultLayoutManage has to be called before items can be laid out. Refresh callbacks go
 * through setListener, and refreshComplete ends each refresh or load.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallevik.app.R;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

public class SpringRecycleView extends RelativeLayout {

    private SpringView mSpringView;
    private RecyclerView mListView;
    private ViewGroup emptyDataGroup;

    public SpringRecycleView(Context context) {
        super(context);
        init();
    }

    public SpringRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpringRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.spring_recycleview, this);
        emptyDataGroup = (ViewGroup) findViewById(R.id.empty_group);
        mSpringView = (SpringView) findViewById(R.id.spring_view);
        mListView = (RecyclerView) findViewById(R.id.recycle_view);
        mSpringView.setHeader(new DefaultHeader(getContext()));
        mSpringView.setFooter(new DefaultFooter(getContext()));
    }

    /**
     * Jumps to the first adapter position without animation.
     */
    public void scrollToTop() {
        mListView.scrollToPosition(0);
    }

    public void setListener(SpringView.OnFreshListener listener) {
        mSpringView.setListener(listener);
    }

    public void refreshComplete() {
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * The placeholder reflects the item count only at this call. Later changes to the adapter's
     * data do not touch it, so callers use displayEmptyGroup for that.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter.getItemCount() < 1) {
            emptyDataGroup.setVisibility(View.VISIBLE);
        } else {
            emptyDataGroup.setVisibility(View.INVISIBLE);
        }
        mListView.setAdapter(adapter);
    }

    public void displayEmptyGroup(boolean dis) {
        if (dis) {
            emptyDataGroup.setVisibility(View.VISIBLE);
        } else {
            emptyDataGroup.setVisibility(View.INVISIBLE);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mListView.setLayoutManager(layoutManager);
    }

    /**
     * Builds a vertical LinearLayoutManager, giving a plain single-column list.
     */
    public void setDefaultLayoutManage() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Forwards to the inner RecyclerView without calling super, so the flag changes the list's
     * nested scrolling and not this wrapper's.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        mListView.setNestedScrollingEnabled(enable);
    }
}
