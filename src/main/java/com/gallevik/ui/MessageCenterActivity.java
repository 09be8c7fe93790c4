/*
 * Shows the signed-in user's messages in a pull-to-refresh list with swipe-to-delete, and opens a
 * message's details when a row is tapped. Loading starts in onCreate, and every successful reply
 * rebuilds messageInfo, list and the adapter from scratch. After a delete, a pull refresh or a
 * resume with a loaded list, getMessageInfoList is called again. The shared WaitingDialog is shown
 * before the first load and before a delete, and those requests dismiss it when they finish. A
 * tapped row is first reported to the server, and only on success is its entry passed under
 * "datas" to MsgDetailsActivity.
 */
package com.gallevik.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gallevik.adapter.MsgAdapter;
import com.gallevik.app.R;
import com.gallevik.model.MessageInfo;
import com.gallevik.model.ResonseInfo;
import com.gallevik.model.UserInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.SharedPreferencesUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.PullSwipeMenuListView;
import com.gallevik.view.PullToRefreshLayout;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestManager;
import com.libs.http.RequestMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /**
     * The same Bundle is reused for every detail launch; each tap overwrites its "datas" entry
     * before switching activity.
     */
    private Bundle bundle;
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.msg_pull_lv)
    PullSwipeMenuListView msgPullLv;
    @Bind(R.id.msg_refresh_view)
    PullToRefreshLayout msgRefreshView;
    WaitingDialog dialog;
    MsgAdapter adapter;
    /**
     * Holds the last parsed list reply. deleteMessage reads message ids from it, so a fetch must
     * have succeeded before a swipe delete.
     */
    MessageInfo messageInfo;
    /**
     * Holds the same entries as messageInfo.getData(); row taps read it to find the tapped
     * message.
     */
    private List<MessageInfo.DataEntity> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        bundle = new Bundle();
        dialog = new WaitingDialog(this);
        // Shown before the first load; that load's onSuccess or onError dismisses it.
        dialog.show();
        topTitle.setText(getResources().getString(R.string.message));

        msgRefreshView.setOnRefreshListener(this);

        // 设置左划删除属性
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        MessageCenterActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#299bef")));
                // The width is 90 dp converted to pixels, so the delete button keeps its size
                // across screen densities.
                deleteItem.setWidth(ChhUtils.dp2px(MessageCenterActivity.this, 90));
                deleteItem.setIcon(R.mipmap.lisi_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        msgPullLv.setMenuCreator(creator);
        msgPullLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds a single item, so index 0 is the delete button and position is
                // the swiped row.
                switch (index) {
                    case 0:
                        deleteMessage(position);
                        break;
                }
                return false;
            }

        });

        // When the int extra "datas" equals 1, the list is fetched through RequestManager with the
        // session id sid. Any other value, including a missing extra (which defaults to -1), goes
        // through getMessageInfoList.
        if (getIntent().getIntExtra("datas", -1) == 1) {
            Map<String, String> params = new HashMap<String, String>();
            // Expects a UserInfo object stored under "userinfo"; getData().getSid() is called on
            // it directly.
            params.put("sid", SharedPreferencesUtils.getObject("userinfo",
                    UserInfo.class).getData().getSid());
            RequestManager.getInstance().get(API.msgListApi, params, new RequestListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String msg) {

                    messageInfo = new Gson().fromJson(msg, MessageInfo.class);

                    list = messageInfo.getData();
                    adapter = new MsgAdapter(MessageCenterActivity.this, list);
                    msgPullLv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();

                }

                @Override
                public void onError(String error) {
                    dialog.dismiss();
                }
            }, false);
        } else {
            getMessageInfoList(false);
        }
    }

    private void deleteMessage(int position) {//删除

        dialog.showInfo("正在删除");
        // position indexes messageInfo's data, which is the list the adapter shows, so the swiped
        // row maps to its message id.
        String msgId = messageInfo.getData().get(position).getId();
        RequestMap rm = new RequestMap();
        rm.put("mid", msgId);

        HttpUtils.doPost(API.deletemsgAPI, rm, new RequestListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String arg0) {
                ResonseInfo redelete = new Gson().fromJson(arg0, ResonseInfo.class);
                // A code of 1 means the delete succeeded. The list is then fetched again with
                // refresh false, so the pull layout gets no refreshFinish call.
                if (redelete.getCode() == 1) {
                    getMessageInfoList(false);
                    ToastUtils.show("删除成功", 3);
                } else {
                    ToastUtils.show("删除失败", 3);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String arg0) {
                dialog.dismiss();
            }
        }, false);

    }

    @OnClick({R.id.get_back})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }

    /*
     * 获取消息列表
     */
    private void getMessageInfoList(final boolean refresh) {
        System.out.println("####getMessageInfoList####");
        HttpUtils.doGet(API.msgListApi, new RequestListener() {

            @Override
            public void onStart() {
                System.out.println("####onStart####");
            }

            @Override
            public void onSuccess(String arg0) {
                System.out.println("########" + arg0);
                // Only refreshing calls (a pull or a resume) close the layout's refresh state:
                // refreshFinish gets 0 on success and 1 on error.
                if (refresh) {
                    msgRefreshView.refreshFinish(0);
                }
                messageInfo = new Gson().fromJson(arg0, MessageInfo.class);

                list = messageInfo.getData();
                // Each reply replaces both list and adapter, so no rows from an earlier fetch
                // remain.
                adapter = new MsgAdapter(MessageCenterActivity.this, list);
                msgPullLv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onError(String arg0) {
                System.out.println("####onError####");
                if (refresh) {
                    msgRefreshView.refreshFinish(1);
                }
                dialog.dismiss();
            }
        }, true);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull gesture fetches again with refresh true, so the layout's refresh state is closed
        // when the reply arrives.
        getMessageInfoList(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @OnItemClick(R.id.msg_pull_lv)
    void setOnItemClicks(final int postion) {

        RequestMap rm = new RequestMap();
        rm.put("id", list.get(postion).getId());

        HttpUtils.doPost(API.findmessbyAPI, rm, new RequestListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String arg0) {
                System.out.println("已读消息-----" + arg0);
                // The cast requires DataEntity to be Parcelable; MsgDetailsActivity reads it back
                // under the same "datas" key.
                bundle.putParcelable("datas", (Parcelable) list.get(postion));
                ChhUtils.SwitchActivity(MessageCenterActivity.this, MsgDetailsActivity.class,
                        bundle);
            }

            @Override
            public void onError(String arg0) {
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter stays null until a fetch succeeds, so a resume before then does not start a
        // second fetch. Later resumes, such as coming back from the detail screen, reload the
        // list.
        if (adapter != null && msgPullLv != null) {
            getMessageInfoList(true);
        }
    }

}
