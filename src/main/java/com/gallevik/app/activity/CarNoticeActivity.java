/*
 * Shows car notices, page by page, in a pull-to-refresh list, fetched through the order-notice
 * presenter. curPage holds the last page that came back non-empty and starts at -1, so each
 * request asks for curPage + 1 and the first asks for page 0. Pulling down resets curPage and sets
 * isRefresh, so the next result replaces the list, while the first load and load-more append.
 * onGetCarNotice moves curPage forward only after a non-empty page.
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

public class CarNoticeActivity extends BaseActivity implements IOrderNoticeView {
    private OrderNoticeAdapter mOrderNoticeAdapter;
    private IOrderNoticePresenter mNoticePresenter;
    private SpringListView mList;
    /**
     * -1 means no page has been loaded yet.
     */
    private int curPage = -1;
    /**
     * Set by refresh and cleared only when a car-notice result arrives; onError leaves it set, so
     * the next result replaces the list.
     */
    private boolean isRefresh;

    @Override
    public int setTitleText() {
        return R.string.txt_msg_car;
    }

    @Override
    public int initContent() {
        return R.layout.activity_order_notice;
    }

    @Override
    public void initView() {
        mNoticePresenter = new OrderNoticePresenterImp(this);
        mList = (SpringListView) findViewById(R.id.list);
        mOrderNoticeAdapter = new OrderNoticeAdapter(this, R.layout.car_notice_item);
        mList.setAdapter(mOrderNoticeAdapter);

        // Queued on the list's message queue, so the first request runs after initView has
        // returned.
        mList.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });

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
    }

    private void loadData() {
        // Example: with curPage 2 this requests page 3; after refresh it requests page 0.
        mNoticePresenter.getCarNotice(curPage + 1);
    }

    private void refresh() {
        curPage = -1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void onError(String msg) {
        // Only stops the spinner; the list and curPage stay as they were, so the next load asks
        // for the same page.
        mList.refreshComplete();
    }

    @Override
    public void onGetOrderNotice(OrderNoticeBean notice) {

    }

    @Override
    public void onGetCarNotice(CarNoticeBean notice) {
        mList.refreshComplete();
        // An empty page on load-more changes nothing. curPage stays the same, so the next
        // load-more asks for the same page again. An empty page on refresh clears the list.
        if (notice.getContent().size() < 1 && !isRefresh) return;
        if (isRefresh) {
            // update replaces the whole list, dropping the pages loaded before the refresh.
            mOrderNoticeAdapter.update(notice.getContent());
            isRefresh = false;
        } else {
            mOrderNoticeAdapter.append(notice.getContent());
        }

        // Only false for an empty page on refresh, which leaves curPage at -1.
        if (notice.getContent().size() > 0) {
            // Example: a refresh that returns ten items moves curPage from -1 to 0, so the next
            // load-more asks for page 1.
            curPage++;
        }
    }

    @Override
    public void onGetSysNotice(SysNoticeBean noticeBean) {

    }

    @Override
    public void onGetUnRead(UnReadMessageBean unReadMessageBean) {

    }


    /**
     * Despite its name it renders CarNoticeBean.ContentBean rows using car_notice_item.
     */
    class OrderNoticeAdapter extends AbsViewHolderAdapter<CarNoticeBean.ContentBean> {

        public OrderNoticeAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        protected void bindData(int pos, CarNoticeBean.ContentBean itemData) {
            TextView title = (TextView) getViewFromHolder(R.id.title);
            TextView time = (TextView) getViewFromHolder(R.id.time);
            TextView content = (TextView) getViewFromHolder(R.id.content);

            title.setText(itemData.getTitle());
            try {
                // On ParseException the trace is printed and the time view keeps whatever text the
                // reused row already had.
                time.setText(DateUtils.longToString(itemData.getTime(), "yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            content.setText(itemData.getContent());
        }
    }
}
