/*
 * Checks that the menu runs under the AnalyticsHelper application and that clicking each of its
 * seven controls starts the expected screen, which then comes up without finishing itself.
 */
package com.valsatix.construction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valsatix.construction.analytics.AnalyticsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * BeforeClass serves the feed once for the whole class.
     */
    @BeforeClass
    public static void serve() throws Exception {
        Screens.serve();
    }

    @Test
    public void eachControlOpensItsScreen() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        assertTrue(menu.getApplication() instanceof AnalyticsHelper);

        // Each row pairs a view id with the activity class its click must start, and the casts
        // below depend on that order.
        Object[][] controls = {
            {R.id.browselayout, BrowseActivity.class},
            {R.id.permitslayout, PermitActivity.class},
            {R.id.favoriteslayout, FavoritesActivity.class},
            {R.id.toolboxlayout, ToolboxActivity.class},
            {R.id.reminderlayout, ReminderActivity.class},
            {R.id.aboutlayout, AboutActivity.class},
            {R.id.ivSettings, SettingsActivity.class},
        };
        for (Object[] control : controls) {
            menu.findViewById((Integer) control[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity screen = Screens.next(menu, (Class<? extends Activity>) control[1]);
            assertFalse(screen.isFinishing());
        }
    }
}
