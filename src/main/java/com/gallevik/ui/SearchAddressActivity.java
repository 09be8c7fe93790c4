/*
 * Lets the user search place names within a city through the Baidu PoiSearch service, shows the
 * hits in a list, and returns the tapped hit to the caller. Pressing the search button clears the
 * list, resets paging to page 0 and calls launchPOI. Scrolling to the last row asks for the next
 * page with the same keyword, and each successful result is appended to the adapter. The fields
 * page, isNotData and city are shared by the click handler, the scroll listener and the result
 * callback. Tapping a row puts the chosen PoiInfo under "datas" in the launching intent and
 * finishes with RESULT_OK.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.gallevik.app.R;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;

import java.util.ArrayList;
import java.util.List;

/***
 * 地图地址
 *
 *
 */
public class SearchAddressActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.address_search)
    ClearEditText addressSearch;
    @Bind(R.id.find_search)
    TextView findSearch;
    @Bind(R.id.history_lv)
    ListView historyLv;
    /**
     * Created in initData and destroyed in onDestroy; one instance serves every page request.
     */
    PoiSearch poiSearch;
    /**
     * Set when a result is null or reports RESULT_NOT_FOUND, and cleared by a new search. It only
     * decides whether the scroll listener shows a toast or the waiting dialog.
     */
    private boolean isNotData = false;
    historyAdapter historyAdapter;
    WaitingDialog dialog;
    /**
     * Zero-based page number sent to the search. Each new search resets it to 0, and each scroll
     * to the bottom increments it, so after two bottom scrolls the request asks for page 2.
     */
    int page = 0;
    /**
     * Stays empty unless the launching intent carries a "city" extra.
     */
    String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_address);
        // Binding must come after setContentView so the ids can be found, and before initData,
        // which uses historyLv and topTitle.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the search instance; the null check covers the case where it was never created.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        poiSearch = PoiSearch.newInstance();
        historyAdapter = new historyAdapter();
        historyLv.setAdapter(historyAdapter);
        if (getIntent().getStringExtra("city") != null) {
            city = getIntent().getStringExtra("city");
        }
        topTitle.setText("导航");
        historyLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last row visible; with 30 rows loaded, the
                // last visible position must be 29.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    LogUtils.E("滑到底部了");
                    if (isNotData) {
                        ToastUtils.show("没有更多数据了", 3);
                    } else {
                        dialog.showInfo("加载中...");
                    }
                    // The page is incremented and requested whether or not isNotData is set; only
                    // the feedback shown differs.
                    page++;
                    // The keyword is read from the edit box at scroll time, so edits made since
                    // the last search change the keyword used for later pages.
                    launchPOI(poiSearch, city, addressSearch.getText().toString(), page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @OnClick({R.id.get_back, R.id.find_search})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.find_search:
                // The check runs on the trimmed text, while the search below sends the untrimmed
                // text.
                if (ChhUtils.isNotEmpty(addressSearch.getText().toString().trim())) {
                    dialog.showInfo("正在搜索");
                    // Clearing first makes the new results replace the previous search's rows,
                    // because setList only appends.
                    if (historyAdapter.getCount() != 0 && historyAdapter != null) {
                        historyAdapter.clearAll();
                    }
                    // a new search starts paging over
                    page = 0;
                    isNotData = false;
                    // Page 0 is passed directly, matching the page field that was just reset.
                    launchPOI(poiSearch, city, addressSearch.getText().toString(), 0);
                    System.out.println(city + addressSearch.getText().toString());
                } else {
                    ToastUtils.show("请输入地址", 3);
                }
                break;
        }
    }

    /**
     * Requests one page of up to 30 hits in the given city, then installs a fresh result listener
     * on the same PoiSearch in place of the former one. Results update the shared adapter and
     * isNotData.
     */
    private void launchPOI(PoiSearch poisearch, String city, String key, int num) {
        poisearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key).pageNum(num).pageCapacity(30));

        OnGetPoiSearchResultListener mOnGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // The dialog is dismissed for every outcome; errors other than not-found leave the
                // list unchanged.
                dialog.dismiss();
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    isNotData = true;
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Appends, so pages accumulate: page 0 gives rows 0–29 and page 1 adds rows
                    // 30–59.
                    historyAdapter.setList(result.getAllPoi());
                    for (PoiInfo in : result.getAllPoi()) {
                        System.out.println("------" + in.address + "-------");
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        poisearch.setOnGetPoiSearchResultListener(mOnGetPoiSearchResultListener);
    }

    @OnItemClick(R.id.history_lv)
    void setOnItemClickHistoryLv(int position) {
        // The position indexes the adapter list directly, since rows are shown in list order.
        PoiInfo info = historyAdapter.getItem(position);
        // The result goes back on the same intent that started this activity, so its original
        // extras, such as "city", are returned too.
        Intent intent = getIntent();
        intent.putExtra("datas", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Holds every PoiInfo received since the last clear, across pages, and shows each one's name
     * in a row.
     */
    class historyAdapter extends BaseAdapter {
        List<PoiInfo> ls = new ArrayList<>();

        @Override
        public int getCount() {
            return ls != null && ls.size() > 0 ? ls.size() : 0;
        }

        @Override
        public PoiInfo getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; item clicks rely on the position instead.
            return 0;
        }

        public void clearList() {
            if (ls != null) {
                ls.clear();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. A new row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the holder is taken from the tag.
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(SearchAddressActivity.this).inflate(R.layout.search_address_lv, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the place name is shown in the row; the address is not displayed.
            holder.addressTv.setText(ls.get(position).name);
            return convertView;
        }

        public void setList(List<PoiInfo> allPoi) {
            ls.addAll(allPoi);
            // Notifying makes the list redraw with the appended rows.
            notifyDataSetChanged();
        }

        public void clearAll() {
            if (ls != null) {
                ls.clear();
            }
            // Notifying right after the clear makes the list drop its old rows before the new
            // search returns.
            notifyDataSetChanged();

        }

        class ViewHolder {
            @Bind(R.id.address_tv)
            TextView addressTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
