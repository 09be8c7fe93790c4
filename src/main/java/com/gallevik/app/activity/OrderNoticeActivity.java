/*
 * Lists order notices page by page in a pull-to-refresh list and opens the order behind a notice
 * when it is tapped. Requests go through the presenter, and answers come back through the
 * IOrderNoticeView callbacks; only onGetOrderNotice and onError act. curPage and isRefresh are
 * shared between loadData, refresh and those callbacks. A refresh restarts at page 0 and its reply
 * replaces the list, while load-more replies are appended. Each notice carries a JSON content
 * string that both the click handler and the adapter parse.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.MQNoticeBean;
import com.gallevik.app.bean.OrderConstant;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.UnReadMessageBean;
import com.gallevik.app.mvp.presenter.IOrderNoticePresenter;
import com.gallevik.app.mvp.presenter.imp.OrderNoticePresenterImp;
import com.gallevik.app.mvp.view.IOrderNoticeView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.widget.SpringListView;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;

public class OrderNoticeActivity extends BaseActivity implements IOrderNoticeView {
    private IOrderNoticePresenter mNoticePresenter;
    private SpringListView mList;
    private OrderNoticeAdapter mOrderNoticeAdapter;

    /**
     * The last page received, with -1 meaning none; loadData asks for curPage + 1.
     */
    private int curPage = -1;
    private boolean isRefresh;//是否刷新

    @Override
    public int setTitleText() {
        return R.string.txt_msg_order;
    }

    @Override
    public int initContent() {
        return R.layout.activity_order_notice;
    }

    @Override
    public void initView() {
        mNoticePresenter = new OrderNoticePresenterImp(this);
        mList = (SpringListView) findViewById(R.id.list);
        mOrderNoticeAdapter = new OrderNoticeAdapter(this,R.layout.order_notice_item);
        mList.setAdapter(mOrderNoticeAdapter);

        // Posting defers the first request until the queued runnable runs on the UI thread, which
        // is after initView has returned and the refresh listener is set.
        mList.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });

        mList.hideDivider();//隐藏分割线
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

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing item or unparsable JSON content can throw here; any exception is
                // printed and the tap opens nothing.
                try{
                    OrderNoticeBean.ContentBean content = mOrderNoticeAdapter.getItem(position);
                    OrderNoticeBean.OrderContent orderContent = JSONUtils.<OrderNoticeBean.OrderContent>Json2Obj(OrderNoticeBean.OrderContent.class, content.getContent());
                    // A parent code of "E00" opens the annual inspection process, with the
                    // notice's bizValue as the order code and the content's code as the biz code.
                    // Any other code opens the order detail for bizValue.
                    if("E00".equals(orderContent.getPcode())) {
                        Intent toAnnualInspectionProcess = new Intent(OrderNoticeActivity.this, AnnualInspectionProcessActivity.class);
                        toAnnualInspectionProcess.putExtra("order_code", content.getBizValue());
                        toAnnualInspectionProcess.putExtra("biz_code", orderContent.getCode());
                        startActivity(toAnnualInspectionProcess);
                    }else {
                        toOrderDetail(content.getBizValue());
                    }

                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    /**
     * Opens OrderDetailInfoActivity with the order code under key_order_code, the same extra
     * OrderListActivity uses.
     */
    private void toOrderDetail(String orderCode) {
        Intent intent = new Intent(this,OrderDetailInfoActivity.class);
        intent.putExtra("key_order_code", orderCode);
        startActivity(intent);
    }

    private void loadData(){
        mNoticePresenter.getOrderNotice(curPage + 1);
    }

    /**
     * Resetting curPage makes this request ask for page 0, and isRefresh makes its reply replace
     * the list.
     */
    private void refresh(){
        curPage = -1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void onGetSysNotice(SysNoticeBean noticeBean) {

    }

    @Override
    public void onGetUnRead(UnReadMessageBean unReadMessageBean) {

    }

    @Override
    public void onError(String msg) {
        // A failure only stops the refresh indicator. curPage and isRefresh are kept, so the next
        // load-more retries the same page, and after a failed refresh the next reply still
        // replaces the list.
        mList.refreshComplete();
    }

    @Override
    public void onGetOrderNotice(OrderNoticeBean notice) {
        mList.refreshComplete();
        // An empty page from a refresh clears the list. Any other empty page changes nothing: the
        // list keeps its items and curPage stays where it is.
        if (isRefresh || notice.getContent().size() >= 1) {
            if (isRefresh) {
                mOrderNoticeAdapter.update(notice.getContent());
                isRefresh = false;
            } else {
                mOrderNoticeAdapter.append(notice.getContent());
            }
            // Example: with curPage at 2, an empty load-more page keeps curPage at 2, so the next
            // load-more asks for page 3 again. A refresh that returns no items clears the list and
            // leaves curPage at -1.
            if (notice.getContent().size() > 0) {
                curPage++;
            }
        }
    }

    @Override
    public void onGetCarNotice(CarNoticeBean notice) {

    }

    class OrderNoticeAdapter extends AbsViewHolderAdapter<OrderNoticeBean.ContentBean>{
        /**
         * Read once in the constructor and reused as the format string for every row.
         */
        private String contentDesc;
        public OrderNoticeAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
            contentDesc = context.getString(R.string.txt_order_notice_desc);
        }

        @Override
        protected void bindData(int pos, OrderNoticeBean.ContentBean itemData) {
            TextView title = (TextView) getViewFromHolder(R.id.title);
            TextView time  = (TextView) getViewFromHolder(R.id.time);
            TextView content = (TextView) getViewFromHolder(R.id.content);

            // The row text comes from parsing the notice content as MQNoticeBean.OrderInfo and
            // combines the order name, the bizValue, and the status name looked up in
            // ORDER_STATE_NAME.
            MQNoticeBean.OrderInfo orderInfo = JSONUtils.Json2Obj(MQNoticeBean.OrderInfo.class,itemData.getContent());
            content.setText(String.format(contentDesc,orderInfo.getName(),itemData.getBizValue(), OrderConstant.ORDER_STATE_NAME.get(orderInfo.getStatus())));
            title.setText(itemData.getTitle());
            // A ParseException is only printed, so the time view keeps its earlier text.
            try {
                time.setText(DateUtils.longToString(itemData.getTime(),"yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
