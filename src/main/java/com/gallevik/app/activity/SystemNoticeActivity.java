/*
 * Lists system notices page by page in a SpringListView. Pull-down refresh resets the page counter
 * and pull-up load-more fetches the next page; both go through loadData, which asks the presenter
 * for page curPage + 1. Results arrive in onGetSysNotice. It replaces the adapter data after a
 * refresh and appends otherwise, advancing curPage only for a non-empty page. The order and car
 * notice callbacks and the unread count callback of the shared view interface are empty here.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.UnReadMessageBean;
import com.gallevik.app.mvp.presenter.IOrderNoticePresenter;
import com.gallevik.app.mvp.presenter.imp.OrderNoticePresenterImp;
import com.gallevik.app.mvp.view.IOrderNoticeView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.widget.SpringListView;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;

public class SystemNoticeActivity extends BaseActivity implements IOrderNoticeView {

    private SpringListView mList;
    private SysNoticeAdapter mSysNoticeAdapter;
    private IOrderNoticePresenter mNoticePresenter;

    /**
     * This flag starts false, so the first load from initView appends to the empty adapter rather
     * than calling update.
     */
    private boolean isRefresh;
    /**
     * This holds the index of the last non-empty page received; -1 means none, so the first
     * request is page 0.
     */
    private int curPage = -1;

    @Override
    public int setTitleText() {
        return R.string.txt_msg_system;
    }

    @Override
    public int initContent() {
        return R.layout.activity_system_notice;
    }

    @Override
    public void initView() {
        mNoticePresenter = new OrderNoticePresenterImp(this);
        mList  = (SpringListView) findViewById(R.id.list);
        mSysNoticeAdapter = new SysNoticeAdapter(this, R.layout.car_notice_item);
        mList.setAdapter(mSysNoticeAdapter);
        mList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
            @Override
            public void onLoadmore() {
                loadData();
            }
        });
        mList.post(new Runnable() {
            @Override
            public void run() {
                // Posting runs the first load after the list is laid out; it is not marked as a
                // refresh.
                loadData();
            }
        });
    }

    private void loadData() {
        mNoticePresenter.getSysNotice(curPage + 1);
    }

    private void refresh() {
        curPage = - 1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void onError(String msg) {
        // Only the spring animation is ended. curPage and isRefresh keep their values, so the next
        // pull retries the same page in the same mode.
        mList.refreshComplete();
    }

    @Override
    public void onGetOrderNotice(OrderNoticeBean notice) {

    }

    @Override
    public void onGetCarNotice(CarNoticeBean notice) {

    }

    @Override
    public void onGetUnRead(UnReadMessageBean unReadMessageBean) {

    }

    @Override
    public void onGetSysNotice(SysNoticeBean notice) {
        mList.refreshComplete();
        // An empty page from a refresh clears the list. Any other empty page changes nothing: the
        // list keeps its items and curPage stays where it is.
        if (isRefresh || notice.getContent().size() >= 1) {
            if (isRefresh) {
                mSysNoticeAdapter.update(notice.getContent());
                isRefresh = false;
            } else {
                mSysNoticeAdapter.append(notice.getContent());
            }
            // Example: a refresh returning 10 notices replaces the list and moves curPage from -1
            // to 0, so load-more then asks for page 1. A refresh returning none clears the list
            // and leaves curPage at -1.
            if (notice.getContent().size() > 0) {
                curPage ++;
            }
        }
    }

    /**
     * Binds each SysNotice into the car_notice_item layout as a title, a formatted time and the
     * content text.
     */
    class SysNoticeAdapter  extends AbsViewHolderAdapter<SysNoticeBean.SysNotice> {

        public SysNoticeAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        protected void bindData(int pos, SysNoticeBean.SysNotice itemData) {
            TextView title = (TextView) getViewFromHolder(R.id.title);
            TextView time = (TextView) getViewFromHolder(R.id.time);
            TextView content = (TextView) getViewFromHolder(R.id.content);

            title.setText(itemData.getTitle());
            try {
                // The notice time is formatted with the "yyyy-MM-dd HH:mm" pattern. If DateUtils
                // throws ParseException, the stack trace is printed and the time view's text is
                // not set for this row.
                time.setText(DateUtils.longToString(itemData.getTime(), "yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            content.setText(itemData.getContent());
        }
    }
}
