/*
 * Checks the favourites and footprints lists on the Mine tab against the store routes. visitStore
 * opens a store page directly from a sid extra, waits for the store name, runs the caller's action
 * and then takes the page down to destroy; keepAsFavourite uses it to tick the collect box and
 * wait for the server to record the store. openFromMine reaches a list page from the Mine tab, and
 * loaded waits for the list's footer before reading names, so a list is only read once loaded. The
 * guest test checks that both entries send a signed-out user to login.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.StoreHomePageJobTest.collectBox;
import static com.gallevik.app.fragment.FindStoreJobTest.leavePermissionsUnanswered;
import static com.gallevik.app.fragment.FindStoreJobTest.names;
import static com.gallevik.app.fragment.FindStoreJobTest.row;
import static com.gallevik.app.fragment.FindStoreJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.StoreRoutes;

/** The stores the user keeps as favourites, and the stores whose page they opened (footprints), on the Mine tab. */
public class FavouritesJobTest extends JobTest {

    /** Opens the store's page from a list, waits for it, and lets the caller act on it before going back. */
    static void visitStore(long sid, java.util.function.Consumer<StoreHomePageActivity> action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHomePageActivity.class);
        // The page is built outside any list, so this extra is the only way it learns which store
        // to load.
        intent.putExtra("sid", sid);
        ActivityController<StoreHomePageActivity> page = Robolectric.buildActivity(StoreHomePageActivity.class, intent).setup();
        waitUntil("the store", () -> !text(page.get(), R.id.store_name).isEmpty());
        action.accept(page.get());
        // Running the lifecycle down to destroy ends each visit before the next one begins.
        page.pause().stop().destroy();
    }

    static void keepAsFavourite(String mobile, long sid) {
        visitStore(sid, store -> {
            collectBox(store).performClick();
            // The wait is on the server's record, not on the checkbox, so the next step can rely
            // on the favourite being stored.
            waitUntil("kept", () -> StoreRoutes.collected(mobile).contains(sid));
        });
    }

    /** The Mine tab's entry, and the list its page shows once loaded. */
    static <A extends Activity> A openFromMine(HomeActivity home, int entry, Class<A> page) {
        view(home, R.id.index_mine).performClick();
        // The permission request is left unanswered before the tab's entries are tapped.
        leavePermissionsUnanswered(home);
        view(home, entry).performClick();
        return follow(home, page);
    }

    static List<String> loaded(RecyclerView list) {
        // Each list here fits one page, whose end the list marks with its "no more" footer.
        waitUntil("the list", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayoutCount() > 0);
        return names(list);
    }

    @Test
    public void favouritesListTheKeptStoresLatestFirstAndOpenThem() {
        HomeActivity home = openHomeLoggedIn("13902000031");
        // 101 is kept, then 102. The list is expected latest first, so 102's name leads.
        keepAsFavourite("13902000031", 101);
        keepAsFavourite("13902000031", 102);

        CollectionActivity favourites = openFromMine(home, R.id.to_collect, CollectionActivity.class);
        RecyclerView list = view(favourites, R.id.collect_list);
        assertEquals(List.of("湘江汽车保养中心", "岳麓洗车坊"), loaded(list));
        // The distance view of a favourite row is INVISIBLE, so it still takes up its space.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.store_distance).getVisibility());

        row(list, 0).performClick();
        StoreHomePageActivity store = follow(favourites, StoreHomePageActivity.class);
        waitUntil("the store", () -> text(store, R.id.store_name).equals("湘江汽车保养中心"));
        CheckBox collect = collectBox(store);
        assertTrue(collect.isChecked());
        collect.performClick();
        // Unticking on the store page removes 102 on the server and leaves only 101. The reopened
        // list must then show just that store.
        waitUntil("dropped", () -> StoreRoutes.collected("13902000031").equals(List.of(101L)));

        CollectionActivity again = openFromMine(home, R.id.to_collect, CollectionActivity.class);
        assertEquals(List.of("岳麓洗车坊"), loaded(view(again, R.id.collect_list)));
    }

    @Test
    public void footprintsListTheOpenedStoresLatestFirst() {
        HomeActivity home = openHomeLoggedIn("13902000032");
        FootPrintActivity none = openFromMine(home, R.id.foot_print, FootPrintActivity.class);
        // Before any visit the list is empty but still shows its end-of-data footer, which loaded
        // waits on.
        assertEquals(List.of(), loaded(view(none, R.id.list)));
        assertTrue(shownText(none).contains("没有更多数据了"));

        // 103 is visited twice. The expected list has one row per store, ordered by the latest
        // visit, so 103 leads and 101 follows.
        visitStore(103, store -> { });
        visitStore(101, store -> { });
        visitStore(103, store -> { });
        FootPrintActivity footprints = openFromMine(home, R.id.foot_print, FootPrintActivity.class);
        RecyclerView list = view(footprints, R.id.list);
        assertEquals(List.of("天心快修店", "岳麓洗车坊"), loaded(list));

        row(list, 1).performClick();
        StoreHomePageActivity store = follow(footprints, StoreHomePageActivity.class);
        waitUntil("the store", () -> text(store, R.id.store_name).equals("岳麓洗车坊"));
    }

    @Test
    public void guestIsAskedToLogInFirst() {
        // With this preference false, StartActivity hands off to HomeActivity, and no user is
        // logged in.
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("is_user_first_login", false);
        HomeActivity home = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        view(home, R.id.index_mine).performClick();
        leavePermissionsUnanswered(home);
        for (int entry : new int[] {R.id.to_collect, R.id.foot_print}) {
            view(home, entry).performClick();
            // Each tap must start the login screen instead of the list page.
            // getNextStartedActivity takes that start off the queue, so the next entry is checked
            // on its own.
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
