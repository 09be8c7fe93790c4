/*
 * Runs a complaint form: the user picks a complaint target, a type and a subtype, writes a remark
 * and posts it to the server. getComplainType fetches the type list for a parent id ("1" at start
 * and for tousu_4s, "0" for tousu_app) and hands it to getTypes, which fills tousuType with one
 * button per type and myRadioGrop with the first type's subtypes in rows of three. The listeners
 * set there keep inId on the chosen type's index and strIdDetail on the chosen subtype's id, and
 * setOnClicks sends them on through submitComplain. One WaitingDialog is shown when a request
 * starts and dismissed when it ends.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.model.ComplainTypeInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.MyRadioGroup;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.net.URLEncoder;

public class TouSuActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.tousu_4s)
    RadioButton tousu4s;
    @Bind(R.id.tousu_app)
    RadioButton tousuApp;
    @Bind(R.id.tousu_edt)
    ClearEditText tousuEdt;
    @Bind(R.id.tousu_obj)
    RadioGroup tousuObj;
    @Bind(R.id.tousu_type)
    RadioGroup tousuType;
    @Bind(R.id.my_radio_grop)
    MyRadioGroup myRadioGrop;
    @Bind(R.id.tousu_submit)
    Button tousuSubmit;
    /**
     * Reused for every navigation to HistoryActivity; only its datas key is set.
     */
    private Bundle bundle;
    private WaitingDialog dialog;
    private String strFid = "";
    /**
     * Id of the selected subtype; set by getTypes and by the myRadioGrop listener, and sent as
     * complaintypeid.
     */
    private String strIdDetail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tou_su_layout);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views, and it creates dialog
     * before getComplainType's listener needs it.
     */
    private void initData() {
        bundle = new Bundle();
        dialog = new WaitingDialog(this);
        topCommit.setVisibility(View.VISIBLE);
        topCommit.setText("我的投诉");
        topTitle.setText(getResources().getString(R.string.tousu));
        getComplainType("1");
    }

    @OnClick({R.id.get_back, R.id.top_commit, R.id.tousu_4s, R.id.tousu_app, R.id.tousu_submit})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.top_commit:
                bundle.putString("datas", "tousu");
                ChhUtils.SwitchActivity(this, HistoryActivity.class, bundle);
                break;
            case R.id.tousu_4s:
                getComplainType("1");
                break;
            case R.id.tousu_app:
                getComplainType("0");
                break;
            case R.id.tousu_submit:
                // Empty or whitespace-only text shows a toast and breaks out here, before any
                // request or navigation.
                if (tousuEdt.getText().toString().trim().length() < 1) {
                    ToastUtils.show("来都来了,说两句吧", 2);
                    break;
                } else {
                    submitComplain(strFid, strIdDetail, "1", tousuEdt.getText().toString().trim());
                }
                // Runs only when a complaint was submitted above. The post is asynchronous,
                // so HistoryActivity opens before it completes.
                bundle.putString("datas", "tousu");
                ChhUtils.SwitchActivity(this, HistoryActivity.class, bundle);
                break;
        }
    }

    /**
     * Only object is URL-encoded before going into the map; the other three values are put as
     * given. On success the submit button gets new text and background and stops being clickable;
     * on error the listener's message is shown in a toast.
     */
    private void submitComplain(String object, String complaintypeid, String buinessid, String remark) {
        RequestMap map = new RequestMap();
        map.put("object", URLEncoder.encode(object));
        map.put("complaintypeid", complaintypeid);
        map.put("buinessid", buinessid);
        map.put("remark", remark);

        HttpUtils.doPost(API.commComplaintypeApi, map, new RequestListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                tousuSubmit.setText("已提交");
                tousuSubmit.setBackgroundResource(R.drawable.bt_default_bg);
                tousuSubmit.setClickable(false);
            }

            @Override
            public void onError(String e) {
                dialog.dismiss();
                ToastUtils.show(e, 3);
            }
        }, true);
    }

    protected void getComplainType(String pid) {
        // The parent id is appended as the pid query parameter; an empty response body is skipped,
        // so the buttons from the previous load stay.
        HttpUtils.doGet(API.complaintypeApi+"?pid="+pid, new RequestListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                if (ChhUtils.isNotEmpty(result)) {
                    // Kept in a field as well, but getTypes reads only from its parameter.
                    complainTypeInfo = new Gson().fromJson(result, ComplainTypeInfo.class);
                    getTypes(complainTypeInfo);
                }
            }

            @Override
            public void onError(String e) {
                dialog.dismiss();
                ToastUtils.show("失败", 2);
            }
        }, true);

    }

    ComplainTypeInfo complainTypeInfo;
    /**
     * Index into data.getData() of the type whose subtypes are shown; it equals the checked
     * tousuType button id because getTypes gives each type button its list index as id.
     */
    private int inId;

    /**
     * 根据投诉类型数据生成类型及细分选项的单选按钮
     */
    private void getTypes(final ComplainTypeInfo data) {
        // Type buttons get ids 0, 1, 2 and so on, matching their list index, so the listener below
        // can use the checked id directly as an index.
        tousuType.removeAllViews();
        for (int i = 0; i < data.getData().size(); i++) {
            RadioButton rd = (RadioButton) LayoutInflater.from(this).inflate(
                    R.layout.tousu_rb, null);
            rd.setText(data.getData().get(i).getName());
            rd.setId(i);
            if (i == 0) {
                rd.setChecked(true);
            }
            tousuType.addView(rd);
        }

        // Subtype buttons get id index + 10, e.g. the fifth subtype gets 14, and the myRadioGrop
        // listener subtracts 10 to get the index back.
        if (data.getData().size() > 0) {

            myRadioGrop.removeAllViews();
            LinearLayout li = null;
            for (int i = 0; i < data.getData().get(0).getComplaintype()
                    .size(); i++) {

                RadioButton rb = (RadioButton) LayoutInflater.from(this)
                        .inflate(R.layout.tousu_rb, null);
                rb.setText(data.getData().get(0).getComplaintype().get(i)
                        .getName().toString());
                rb.setId(i + 10);

                // A new row starts at every third button and is added to myRadioGrop once it holds
                // three or when the last subtype is placed; for seven subtypes rows are added at i
                // = 2, 5 and 6, holding 3, 3 and 1 buttons.
                if (i % 3 == 0) {
                    li = new LinearLayout(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            tousuObj.getHeight());
                    params.setMargins(5, 5, 5, 5);
                    li.setLayoutParams(params);
                    li.setOrientation(LinearLayout.HORIZONTAL);
                }
                if (i == 0) {
                    rb.setChecked(true);
                }
                if (li != null) {
                    li.addView(rb);
                }
                if (i == data.getData().get(0).getComplaintype().size() - 1) {
                    myRadioGrop.addView(li);
                } else if (i % 3 == 2) {
                    myRadioGrop.addView(li);
                }
            }
            // Stores the id of the first subtype of the type at index inId, which matches the
            // subtype button checked above when inId is 0.
            strIdDetail=data.getData().get(inId).getComplaintype().get(0).getId();
        }

        // Rebuilds the subtype rows for the newly checked type with the same id and row scheme as
        // above, and records its index in inId so later subtype picks read from that type.
        tousuType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int rid = group.getCheckedRadioButtonId();
                inId = rid;
                myRadioGrop.removeAllViews();
                LinearLayout li = null;
                for (int i = 0; i < data.getData().get(rid).getComplaintype()
                        .size(); i++) {
                    RadioButton rb = (RadioButton) LayoutInflater.from(
                            TouSuActivity.this).inflate(R.layout.tousu_rb, null);
                    rb.setText(data.getData().get(rid).getComplaintype().get(i)
                            .getName().toString());
                    rb.setId(i + 10);
                    if (i % 3 == 0) {
                        li = new LinearLayout(TouSuActivity.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                tousuObj.getHeight());
                        li.setLayoutParams(params);
                        li.setOrientation(LinearLayout.HORIZONTAL);
                    }
                    if (i == 0) {
                        rb.setChecked(true);
                    }
                    if (li != null) {
                        li.addView(rb);
                    }
                    if (i == data.getData().get(rid).getComplaintype().size() - 1) {
                        myRadioGrop.addView(li);
                    } else if (i % 3 == 2) {
                        myRadioGrop.addView(li);
                    }
                }

            }
        });
        myRadioGrop.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // checkedId - 10 undoes the id offset; with inId 1 and button id 12 it reads the
                // third subtype of the second type.
                strIdDetail = data.getData().get(inId).getComplaintype().get(checkedId - 10).getId();
            }
        });

    }

}
