/*
 * Checks the toolbar menu of the home screen. Submitting a search opens ActivitySearch and passes
 * the query, and the favourite, privacy and DMCA items each open their own screen.
 */
package com.zenrevio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.zenrevio.app.UI.ActivityDMCA;
import com.zenrevio.app.UI.ActivityFavorite;
import com.zenrevio.app.UI.ActivityPrivacy;
import com.zenrevio.app.UI.ActivitySearch;
import com.zenrevio.app.UI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void searchSubmitAndMenuItemsOpenTheirScreens() throws Exception {
        MainActivity main = HomeTest.home();
        // Waits until the toolbar's menu has items, because findItem is only useful after the menu
        // has been filled.
        Await.until(() -> main.<Toolbar>findViewById(androidx.appcompat.R.id.action_bar).getMenu().size() > 0);
        MenuItem search = main.<Toolbar>findViewById(androidx.appcompat.R.id.action_bar).getMenu().findItem(R.id.action_search);
        // The action view has to be expanded before its SearchView can take a query. Passing true
        // to setQuery submits it, which starts the search screen.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("light", true);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // activity started after it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySearch.class.getName(), next.getComponent().getClassName());
        assertEquals("light", next.getStringExtra("search"));

        // The items and screens arrays are parallel: the menu item at index i must open the screen
        // at the same index.
        int[] items = {R.id.action_favourite, R.id.action_privacy, R.id.action_dmca};
        Class<?>[] screens = {ActivityFavorite.class, ActivityPrivacy.class, ActivityDMCA.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
