/*
 * Tests search stores from the search page reached through the search bar on tab 1. openSearch
 * opens it and waits for the hot words, and searchFor types a keyword and presses search to reach
 * the result list. results waits for that list's footer before reading the store names, while
 * chips and chip read or pick the chips of the hot list or the history list. Keywords and hot
 * words are kept in the history list and in the search_history set in SPUtils; hot service types
 * instead close the search page and filter tab 1.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.fragment.FindStoreJobTest.fragment;
import static com.gallevik.app.fragment.FindStoreJobTest.names;
import static com.gallevik.app.fragment.FindStoreJobTest.openHomeLocated;
import static com.gallevik.app.fragment.FindStoreJobTest.row;
import static com.gallevik.app.fragment.FindStoreJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.fragment.StoreExhibitionFragment;
import com.gallevik.app.fragment.StorePatternListFragment;
import com.gallevik.app.utils.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Search stores by a keyword, a hot word or a hot service type; the keywords are remembered. */
public class SearchJobTest extends JobTest {

    /** The search page, opened from the search bar of tab 1, with its hot words shown. */
    static SearchActivity openSearch(HomeActivity home) {
        view(home, R.id.index_find).performClick();
        // The search bar sits in the StoreExhibitionFragment's view, not the activity's, so it is
        // found from that fragment.
        fragment(home, StoreExhibitionFragment.class).getView().findViewById(R.id.search_group).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        // The hot words arrive after the page opens; chips read the list's children, so this waits
        // until there is at least one.
        waitUntil("the hot words", () -> ((ViewGroup) view(search, R.id.hot_list)).getChildCount() > 0);
        return search;
    }

    static StoreListActivity searchFor(SearchActivity search, String keyword) {
        EditText input = view(search, R.id.key_word);
        input.setText(keyword);
        // Firing IME_ACTION_SEARCH on the field plays the keyboard's search key, which is what
        // starts a search here.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow(search, StoreListActivity.class);
    }

    /** The stores the result page lists, once its first page is there. */
    static List<String> results(StoreListActivity results) {
        RecyclerView list = view(results, R.id.store_list);
        // Every result here fits one page, whose end the list marks with its "no more" footer.
        waitUntil("the result page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayoutCount() > 0);
        return names(list);
    }

    /**
     * Returns each child's text in child order, or an empty list when the group has no children;
     * every child is cast to TextView.
     */
    static List<String> chips(SearchActivity search, int id) {
        ViewGroup group = view(search, id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first child whose text matches; contentEquals compares with the CharSequence
     * getText gives, not just a String.
     */
    static View chip(SearchActivity search, int id, String text) {
        ViewGroup group = view(search, id);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.contentEquals(((TextView) group.getChildAt(i)).getText())) {
                return group.getChildAt(i);
            }
        }
        // Failing with the chip's text names the missing chip in the test report.
        throw new AssertionError("no " + text);
    }

    @Test
    public void keywordListsTheMatchingStoresAndIsRemembered() {
        HomeActivity home = openHomeLocated("13902000011");
        SearchActivity search = openSearch(home);
        assertEquals(List.of("洗车", "轮胎", "湘江", "保养", "美容"), chips(search, R.id.hot_list));

        StoreListActivity results = searchFor(search, "洗车");
        assertEquals(List.of("麓谷车美容", "岳麓洗车坊", "星沙汽车服务中心", "天心快修店", "岳麓快修店"), results(results));
        assertEquals(List.of("洗车"), chips(search, R.id.history_list));
        // The history is stored as a LinkedHashSet, which keeps keywords in the order they were
        // added and holds each keyword once.
        assertEquals(Set.of("洗车"), new SPUtils(search).getObject("search_history", LinkedHashSet.class));

        // Row 1 is the second result, the store this test expects on the page it opens.
        row(view(results, R.id.store_list), 1).performClick();
        StoreHomePageActivity store = follow(results, StoreHomePageActivity.class);
        waitUntil("the store page", () -> text(store, R.id.store_name).equals("岳麓洗车坊"));
    }

    @Test
    public void hotWordSearchesAndHotTypeFiltersTabOne() {
        HomeActivity home = openHomeLocated("13902000012");
        SearchActivity search = openSearch(home);
        // A hot word chip searches like a typed keyword: it opens the result list and is added to
        // the history.
        chip(search, R.id.hot_list, "轮胎").performClick();
        assertEquals(List.of("湘江汽车保养中心"), results(follow(search, StoreListActivity.class)));
        assertEquals(List.of("轮胎"), chips(search, R.id.history_list));

        // A hot service type chip instead closes the search page and filters the tab 1 store list.
        chip(search, R.id.hot_list, "美容").performClick();
        assertTrue(search.isFinishing());
        RecyclerView list = fragment(home, StorePatternListFragment.class).getView().findViewById(R.id.recycle_view);
        // Both the condition text and the count of 2 rows are awaited, since the list can update
        // after the label.
        waitUntil("stores of that type", () -> "所有美容服务".equals(text(home, R.id.show_cond))
                && list.getAdapter().getItemCount() == 2);
        assertTrue(((RadioButton) view(home, R.id.index_find)).isChecked());
        assertEquals(List.of("麓谷车美容", "岳麓洗车坊"), names(list));
    }

    @Test
    public void emptyKeywordIsRefusedUnknownOneFindsNothingAndHistoryClears() {
        HomeActivity home = openHomeLocated("13902000013");
        SearchActivity search = openSearch(home);
        EditText input = view(search, R.id.key_word);
        // With an empty field, pressing search shows the hint and starts no activity.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the hint", () -> shownText(search).contains(search.getString(R.string.txt_tips_input_keyword)));
        assertNull(shadowOf(search).peekNextStartedActivity());

        StoreListActivity results = searchFor(search, "火星");
        // results still returns here because the footer appears even when no store matches.
        assertEquals(List.of(), results(results));
        waitUntil("nothing found", () -> shownText(results).contains("暂无数据"));

        // Both screens are finished and the page is opened again, so the history shown is read
        // back rather than left on screen.
        results.finish();
        search.finish();
        SearchActivity again = openSearch(home);
        assertEquals(List.of("火星"), chips(again, R.id.history_list));
        view(again, R.id.clear).performClick();
        assertEquals(List.of(), chips(again, R.id.history_list));
        // Clearing empties the stored set as well as the shown list.
        assertEquals(Set.of(), new SPUtils(again).getObject("search_history", LinkedHashSet.class));
    }
}
