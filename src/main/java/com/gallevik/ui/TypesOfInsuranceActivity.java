/*
 * Lets the user pick insurance options for the company passed in the launching intent, confirm the
 * choice and submit it. onCreate binds the views and calls initData, which sets up four tag
 * layouts and then getData, which fills their adapters from one GET response. Tag taps arrive in
 * onItemSelect, which stores the chosen items in fields. setOnClicks reads those fields to build a
 * confirmation dialog, and confirming posts the chosen ids through submitBaoxian. The three
 * single-choice groups must each hold a selection before anything can be submitted; the
 * multi-choice group may stay empty.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.TagAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.BaoXian;
import com.gallevik.model.BaoXianCompanyInfo;
import com.gallevik.model.BaoXianTypeInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.tag.FlowTagLayout;
import com.libs.tag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TypesOfInsuranceActivity extends BaseActivity implements OnTagSelectListener {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.commit_baoxian)
    Button mCommitBaoxian;
    @Bind(R.id.chesun_fl)
    FlowTagLayout mChesunFl;
    @Bind(R.id.sanze_fl)
    FlowTagLayout mSanzeFl;
    @Bind(R.id.zuowei_fl)
    FlowTagLayout mZuoweiFl;
    @Bind(R.id.othre_fl)
    FlowTagLayout mOthreFl;
    /**
     * One adapter per tag layout; getData fills them, and onItemSelect reads items back through
     * parent.getAdapter() by index.
     */
    private TagAdapter<BaoXian> chesun;
    private TagAdapter<BaoXian> sanze;
    private TagAdapter<BaoXian> zuowei;
    private TagAdapter<BaoXian> other;
    /**
     * Current single selection for each required group, null until a tag is picked and set back to
     * null when it is deselected.
     */
    private BaoXian csStr;
    private BaoXian szStr;
    private BaoXian zwStr;
    private BaoXian otherStr;
    private List<BaoXian> chesunList;
    private List<BaoXian> sanzeList;
    private ConfirmDialog confirmdialog;
    private List<BaoXian> zuoweiList;
    private List<BaoXian> otherList;
    /**
     * Items chosen in the multi-select group; starts empty so the size checks in setOnClicks work
     * before any tap.
     */
    private List<BaoXian> manyselectList = new ArrayList<>();
    private WaitingDialog dialog;
    /**
     * Company entry from the intent; its short name becomes the title and its id is sent as tcid
     * on submit.
     */
    private BaoXianCompanyInfo.DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.types_of_insurance);
        ButterKnife.bind(this);
        // Read before initData, because initData uses it right away for the title.
        dataEntity = getIntent().getParcelableExtra("datas");
        initData();
    }

    private void initData() {
        topTitle.setText(dataEntity.getShortname());
        dialog = new WaitingDialog(TypesOfInsuranceActivity.this);
        // The waiting dialog stays up until getData's callback dismisses it, on success or on
        // error.
        dialog.showInfo("加载中");
        chesunList = new ArrayList<>();
        chesun = new TagAdapter<>(TypesOfInsuranceActivity.this);
        mChesunFl.setTagCheckedMode(1);//单选
        mChesunFl.setAdapter(chesun);
        mChesunFl.setOnTagSelectListener(this);

        sanzeList = new ArrayList<>();
        mSanzeFl.setOnTagSelectListener(this);
        sanze = new TagAdapter<>(TypesOfInsuranceActivity.this);
        mSanzeFl.setTagCheckedMode(1); //单选
        mSanzeFl.setAdapter(sanze);

        zuoweiList = new ArrayList<>();
        mZuoweiFl.setOnTagSelectListener(this);
        zuowei = new TagAdapter<>(TypesOfInsuranceActivity.this);
        mZuoweiFl.setTagCheckedMode(1); //单选
        mZuoweiFl.setAdapter(zuowei);

        otherList = new ArrayList<>();
        other = new TagAdapter<>(TypesOfInsuranceActivity.this);
        mOthreFl.setTagCheckedMode(2); //多选
        mOthreFl.setAdapter(other);
        mOthreFl.setOnTagSelectListener(this);


        getData();
    }

    /**
     * Builds BaoXian items from the response: the three single-choice groups take mxname and id
     * from the first entry of duoge, and the multi-choice group takes typename and id from dandu.
     */
    private void getData() {
        HttpUtils.doGet(API.baoxianTypeApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                BaoXianTypeInfo info = new Gson().fromJson(response, BaoXianTypeInfo.class);
                // When the code is not 1 or data is null, the lists and tags stay empty, but the
                // dialog is still dismissed below.
                if (info.getCode() == 1 && info.getData() != null) {
                    for (int i = 0; i < info.getData().getDuoge().get(0).getChesun().size(); i++) {
                        BaoXian csbx = new BaoXian();
                        csbx.setName(info.getData().getDuoge().get(0).getChesun().get(i).getMxname());
                        csbx.setId(info.getData().getDuoge().get(0).getChesun().get(i).getId());
                        chesunList.add(csbx);
                    }
                    for (int i = 0; i < info.getData().getDuoge().get(0).getZuowei().size(); i++) {
                        BaoXian zwbx = new BaoXian();
                        zwbx.setId(info.getData().getDuoge().get(0).getZuowei().get(i).getId());
                        zwbx.setName(info.getData().getDuoge().get(0).getZuowei().get(i).getMxname());
                        zuoweiList.add(zwbx);
                    }
                    for (int i = 0; i < info.getData().getDuoge().get(0).getSanze().size(); i++) {
                        BaoXian szbx = new BaoXian();
                        szbx.setId(info.getData().getDuoge().get(0).getSanze().get(i).getId());
                        szbx.setName(info.getData().getDuoge().get(0).getSanze().get(i).getMxname());
                        sanzeList.add(szbx);
                    }
                    for (int i = 0; i < info.getData().getDandu().size(); i++) {
                        BaoXian otbx = new BaoXian();
                        otbx.setId(info.getData().getDandu().get(i).getId());
                        otbx.setName(info.getData().getDandu().get(i).getTypename());
                        otherList.add(otbx);
                    }
                    //add item label
                    chesun.onlyAddAll(chesunList);
                    // onlyAddAll hands each list to its adapter once all four have been built.
                    zuowei.onlyAddAll(zuoweiList);
                    sanze.onlyAddAll(sanzeList);
                    other.onlyAddAll(otherList);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
            }
        }, true);
    }

    /**
     * Reached through the ViewBinder's click listeners for the back bar and the commit button.
     */
    @OnClick({R.id.get_back, R.id.commit_baoxian})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.commit_baoxian:
                confirmdialog = new ConfirmDialog(TypesOfInsuranceActivity.this);
                confirmdialog.setTitles("选择的保险");
                // All three single-choice selections are required; if any is missing, a toast is
                // shown, and the dialog created above is never given a listener.
                if (csStr == null || zwStr == null || szStr == null) {
                    ToastUtils.show("请选择投保金额", 3);
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Names of the extra options are added after the three required lines, each
                    // one followed by a comma.
                    if (manyselectList.size() > 0) {
                        for (BaoXian bx : manyselectList) {
                            sb.append(bx.getName() + ",");
                        }
                        confirmdialog.setMessages("车损险:" + csStr.getName() + "\n" + "三责险:" + szStr.getName() + "\n" + "座位险:" + zwStr.getName() + "\n" + sb.toString());
                    } else {
                        confirmdialog.setMessages("车损险:" + csStr.getName() + "\n" + "三责险:" + szStr.getName() + "\n" + "座位险:" + zwStr.getName());
                    }
                    confirmdialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // Sends ids in the order extras first, then the three required groups.
                            // With extras 7 and 9 and required ids 1, 4 and 5, ttids is
                            // "7,9,1,4,5".
                            StringBuilder strBuilder = new StringBuilder();
                            if (manyselectList.size() > 0) {
                                for (BaoXian bx : manyselectList) {
                                    strBuilder.append(bx.getId() + ",");
                                }
                            }
                            strBuilder.append(csStr.getId() + ",");
                            strBuilder.append(szStr.getId() + ",");
                            strBuilder.append(zwStr.getId());
                            // The dialog is passed along so the request callback can close it once
                            // the server answers.
                            submitBaoxian(dataEntity.getId(), strBuilder.toString(), confirmdialog);
                        }

                        @Override
                        public void doCancel() {
                            confirmdialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posts the company id, the comma-joined option ids and the logged-in user's vehicle id to the
     * commit endpoint.
     */
    private void submitBaoxian(String tcid, String ttids, ConfirmDialog confirmDialog) {
        RequestMap map = new RequestMap();
        map.put("tcid", tcid);
        map.put("ttids", ttids);
        // Needs a logged-in user with data loaded in the application instance.
        map.put("vehicleid", CheHHApplication.getInstance().getLoginUser().getData().getVehicleid());
        HttpUtils.doPost(API.commbaoxianAPI, map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ToastUtils.show("提交成功", 3);
                confirmDialog.dismiss();
                // Success closes this screen; on error it stays open with the selections kept, so
                // the user can submit again.
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show("提交失败", 3);
                confirmDialog.dismiss();
            }
        }, true);
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // The layout's view id tells which group changed. selectedList holds adapter positions,
        // and an empty or null list means the group was cleared.
        switch (parent.getId()) {
            case R.id.chesun_fl:
                if (selectedList != null && selectedList.size() > 0) {
                    // In single mode the list holds one position; if it held more, the last one
                    // would win, since each pass overwrites the field.
                    for (int i : selectedList) {
                        csStr = (BaoXian) parent.getAdapter().getItem(i);
                    }
                } else {
                    // Clearing the field here makes setOnClicks refuse to submit until a new
                    // amount is picked.
                    csStr = null;
                    ToastUtils.show("请选择金额", 3);
                }
                break;
            case R.id.sanze_fl:
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i : selectedList) {
                        szStr = (BaoXian) parent.getAdapter().getItem(i);
                    }

                } else {
                    szStr = null;
                    ToastUtils.show("请选择金额", 3);
                }
                break;
            case R.id.zuowei_fl:
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        zwStr = (BaoXian) parent.getAdapter().getItem(i);
                    }
                } else {
                    zwStr = null;
                    ToastUtils.show("请选择金额", 3);
                }
                break;
            case R.id.othre_fl:
                if (selectedList != null && selectedList.size() > 0) {
                    // A fresh list is built from the full current selection each time, so earlier
                    // picks do not pile up. Selecting positions 0 and 2 yields exactly those two
                    // items.
                    manyselectList = new ArrayList();
                    for (int i : selectedList) {
                        otherStr = (BaoXian) parent.getAdapter().getItem(i);
                        manyselectList.add(otherStr);
                    }
                } else {
                    // With no extras selected, the confirmation shows only the three required
                    // lines and ttids holds only their ids.
                    manyselectList.clear();
                    ToastUtils.show("请选择险种", 3);
                }
                break;
        }
    }

}
