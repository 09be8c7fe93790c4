/*
 * Shows the violation records of one car, whose id arrives as the car_id extra and is 0 when
 * absent. The list loads in initView, on pull-to-refresh and on UpdateCurCarInfoEvent, always
 * through loadData. The presenter answers in onGetIllegalList, onError or onIncompleteInformation.
 * When the car's details are incomplete, the screen opens ReplenishCarInfoActivity for the same id
 * and closes itself.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.IllegalDetailBean;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.IIllegalPresenter;
import com.gallevik.app.mvp.presenter.imp.IllegalPresenterImp;
import com.gallevik.app.mvp.view.IIllegalView;
import com.gallevik.app.widget.IllegalRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IllegalDetailActivity extends BaseActivity implements IIllegalView {


    private IIllegalPresenter mIllegalPresenter;
    private RecyclerView mRecyclerView;
    private IllegalRecyclerAdapter mRecyclerAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private long vid;

    @Override
    public void initTitle() {
        TextView setting = (TextView) findViewById(R.id.function_map);
        setting.setText(R.string.txt_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IllegalDetailActivity.this, ReplenishCarInfoActivity.class);
                intent.putExtra("car_id", vid);
                // The title's setting button opens the car info screen for this car, expecting a
                // result under request code 546.
                startActivityForResult(intent, 546);
            }
        });
    }

    @Override
    public int setTitleText() {
        return R.string.txt_illegal_detail;
    }

    @Override
    public int initContent() {
        return R.layout.activity_illegal_detail;
    }

    @Override
    public void initView() {
        vid = getIntent().getLongExtra("car_id", 0l);
        mIllegalPresenter = new IllegalPresenterImp(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAdapter = new IllegalRecyclerAdapter(R.layout.car_illegal_info_item);
        // Attaches the adapter, adds a no-more-data footer and sets an empty view, whose icon and
        // text show when the list is empty.
        mRecyclerAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        View addFooterView = getLayoutInflater().inflate(R.layout.layout_no_more_data, null);
        mRecyclerAdapter.addFooterView(addFooterView);
        mRecyclerAdapter.setEmptyView(R.layout.empty_date_view);
        mRecyclerAdapter.setEmptyViewText("您没有违章记录，请继续保持良好的驾驶习惯");
        mRecyclerAdapter.setEmptyViewIcon(R.drawable.noviolationof);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }


    private void loadData() {
        // Every reload path ends here; the request is posted to the list view and runs later on
        // the main thread.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mIllegalPresenter.getIllegalList(vid);
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Stops the load-more and refresh indicators so a failed load does not leave the list
        // spinning.
        mRecyclerAdapter.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
        showError(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurCarInfoEvent event) {
        loadData();
    }

    @Override
    public void onGetIllegalList(List<IllegalDetailBean> detail) {
        // An empty list shows the encouraging text as a success message, and the adapter's empty
        // view from initView shows the same text.
        if (detail.size() == 0) {
            //车辆没有违章，显示鼓励语
            showSuccess("您没有违章记录，请继续保持良好的驾驶习惯");
        }
        mRefreshLayout.setRefreshing(false);
        mRecyclerAdapter.loadMoreComplete();
        mRecyclerAdapter.setNewData(detail);
    }

    @Override
    public void onIncompleteInformation() {
        Intent intent = new Intent(this, ReplenishCarInfoActivity.class);
        intent.putExtra("car_id", vid);
        startActivity(intent);
        // Leaves this screen after launching the info screen, so going back from there does not
        // return here.
        onBackPressed();
    }
}
