/*
 * Runs the search screen: a keyword box, server-supplied hot tags and a locally stored search
 * history. History is a LinkedHashSet kept through SPUtils, loaded in initView and rebuilt as tag
 * views in the history layout. Typing a keyword or tapping a keyword or history tag records it,
 * refreshes the history row and opens StoreListActivity with the keyword. Type tags from the
 * hot-key result instead post filter events over EventBus and close the screen.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.HotKeyBean;
import com.gallevik.app.eventbus.FilterStoreEvent;
import com.gallevik.app.eventbus.HomeIndexEvent;
import com.gallevik.app.mvp.model.IHotKeyModel;
import com.gallevik.app.mvp.model.imp.HotKeyModelImp;
import com.gallevik.app.mvp.view.IHotKeyView;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.widget.FluidLayout;

import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity
        implements IHotKeyView, View.OnClickListener {

    private EditText mKeyWord;
    private IHotKeyModel mHotKeyModel;

    private FluidLayout hotSearch;
    private FluidLayout historySearch;

    /**
     * Storage key for the history set; both saving and clearing write under it.
     */
    private final String KEY_SEARCH_HISTORY = "search_history";

    /**
     * A set keeps insertion order and ignores duplicates, so searching a saved keyword again
     * neither repeats nor moves it.
     */
    private LinkedHashSet<String> mSearchHistoryKey;

    private SPUtils mSpUtils;

    /**
     * One params object is shared by every tag view in both layouts, so the margins set in
     * onGetHotKey change this same instance.
     */
    private FluidLayout.LayoutParams params =
            new FluidLayout.LayoutParams(
                    FluidLayout.LayoutParams.WRAP_CONTENT,
                    FluidLayout.LayoutParams.WRAP_CONTENT);

    @Override
    public int initContent() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {

        mHotKeyModel = new HotKeyModelImp(this);

        mSpUtils = new SPUtils(this);
        // Nothing is stored on first use, so the null case starts an empty history.
        mSearchHistoryKey = mSpUtils.getObject(KEY_SEARCH_HISTORY, LinkedHashSet.class);

        if (mSearchHistoryKey == null) {
            mSearchHistoryKey = new LinkedHashSet<>();
        }

        mKeyWord = (EditText) findViewById(R.id.key_word);

        hotSearch = (FluidLayout) findViewById(R.id.hot_list);
        historySearch = (FluidLayout) findViewById(R.id.history_list);

        findViewById(R.id.title_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.clear).setOnClickListener(this);

        mKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; empty input shows a hint error instead of
                // searching, and returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(getValue(mKeyWord))) {
                        hideInputMethod(mKeyWord);
                        showError(mKeyWord, R.string.txt_tips_input_keyword);
                    } else {
                        toStoreList(getValue(mKeyWord));
                    }
                }
                return false;
            }
        });

        // Posting defers the hot-key request until the layout has been queued on the UI thread.
        hotSearch.post(new Runnable() {
            @Override
            public void run() {
                mHotKeyModel.getHotKey();
            }
        });

        initHistory();
    }

    /**
     * Saves before rebuilding, and clears the row first because initHistory only appends views;
     * without removeAllViews every entry would appear twice.
     */
    private void toStoreList(String keyWord) {
        mSearchHistoryKey.add(keyWord);
        mSpUtils.putObject(KEY_SEARCH_HISTORY, mSearchHistoryKey);

        historySearch.removeAllViews();

        initHistory();

        Intent intent = new Intent(this, StoreListActivity.class);
        intent.putExtra("search_key", keyWord);
        startActivity(intent);
    }

    private void initHistory() {
        for (String str : mSearchHistoryKey) {
            TextView hot = createTxtView(str);
            hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toStoreList(((TextView) v).getText().toString());
                }
            });

            historySearch.addView(hot, params);
        }
    }

    @Override
    public void onError(String errorMsg) {
        showError(mKeyWord, errorMsg);
    }

    @Override
    public void onGetHotKey(HotKeyBean hotKey) {
        // Keyword tags behave like typed searches, while type tags carry their id in the view tag
        // and filter stores instead of searching.
        List<HotKeyBean.DataBean> list = hotKey.getKeytag().getData();

        params.setMargins(0, 15, 20, 0);

        for (HotKeyBean.DataBean date : list) {
            TextView hot = createTxtView(date.getName());
            hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toStoreList(((TextView) v).getText().toString());
                }
            });

            hotSearch.addView(hot, params);
        }

        for (HotKeyBean.DataBean date : hotKey.getTypetag().getData()) {
            TextView hot = createTxtView(date.getName());
            hot.setTag(date.getId());
            hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id stored with setTag is cast back to String here, so a non-String id
                    // would fail at this cast.
                    findStore((String) v.getTag(),
                            ((TextView) v).getText().toString());
                    onBackPressed();
                }
            });

            hotSearch.addView(hot, params);
        }
    }

    private void findStore(String biz, String bizName) {
        EventBus.getDefault().post(new FilterStoreEvent(biz, bizName));
        // Both events are posted before onBackPressed closes the screen.
        EventBus.getDefault().post(new HomeIndexEvent(1));
    }

    /**
     * setTextSize takes sp units, while height and padding are raw pixels.
     */
    private TextView createTxtView(String key) {
        TextView hot = new TextView(this);
        hot.setText(key);
        hot.setTextSize(13);
        hot.setHeight(70);
        hot.setGravity(Gravity.CENTER);
        hot.setPadding(15, 0, 15, 0);
        hot.setBackgroundResource(R.drawable.bg_fill_gray_ee);
        hot.setTextColor(Color.parseColor("#666666"));

        return hot;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Persists the now-empty set so the history stays cleared on the next visit.
                mSearchHistoryKey.clear();
                mSpUtils.putObject(KEY_SEARCH_HISTORY, mSearchHistoryKey);

                historySearch.removeAllViews();
                break;
            default:
                break;
        }
    }
}
