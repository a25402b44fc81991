/*
 * Robolectric tests of the favourites and settings screens. They add departments and permits as
 * favourites and open them, and they save checked states as the clause the department search uses.
 * They email and clear favourites and reminders, checking each success and error alert, and they
 * check the about screen. They build on helpers from DepartmentsTest, PermitsTest and
 * RemindersTest and start from the default stub feeds.
 */
package com.valsatix.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valsatix.construction.Xmlparser.People;
import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.adapter.PeopleAdapter;
import com.valsatix.construction.adapter.PermitsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesSettingsTest {

    /**
     * Served only before each test; no test here serves changed feeds.
     */
    @Before
    public void serve() throws Exception {
        Screens.serve();
    }

    /** Adds the departments at these list positions, and the stored permits at these, as favourites. */
    static void favourites(int[] departments, int[] permits) {
        // Syncs the six-row list first, so department positions refer to its place-name order.
        BrowseActivity browse = DepartmentsTest.browse(6);
        for (int position : departments) {
            DepartmentsTest.tap(browse, position);
            Activity detail = Screens.next(browse, PeopleDetailActivity.class);
            // Each position opens its detail screen and taps favourite in the share dialog, adding
            // that department once.
            DepartmentsTest.share(detail).findViewById(R.id.txt_fav_dep).performClick();
        }
        // Permit positions index PermitsTest's list of stored permits.
        PermitActivity list = PermitsTest.permits();
        for (int position : permits) {
            list.getListView().performItemClick(null, position, 0);
            Activity detail = Screens.next(list, PermitDetailActivity.class);
            // Permits have their own favourite row id, txt_fav.
            DepartmentsTest.share(detail).findViewById(R.id.txt_fav).performClick();
        }
    }

    static MenuActivity menu() {
        return Robolectric.setupActivity(MenuActivity.class);
    }

    @Test
    public void favouritesListTheAddedDepartmentsAndPermitsAndOpenThem() {
        // Three permits are stored; permit positions 0 and 2 below choose two of them, and Kitchen
        // ends up second in the saved list.
        PermitsTest.store("Garage", "Submitted", "");
        PermitsTest.store("Deck", "Closed", "");
        PermitsTest.store("Kitchen", "Doc Prep", "");
        // Department positions 0 and 4 are Aurora and Denver in the sorted list.
        favourites(new int[] {0, 4}, new int[] {0, 2});
        MenuActivity menu = menu();
        menu.findViewById(R.id.favoriteslayout).performClick();
        FavoritesActivity favorites = Screens.next(menu, FavoritesActivity.class);

        favorites.findViewById(R.id.fav_departments).performClick();
        DepartmentFavActivity departments = Screens.next(favorites, DepartmentFavActivity.class);
        PeopleAdapter people = (PeopleAdapter) departments.getListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < people.getCount(); i++) {
            names.add(people.getItem(i).getPlacename());
        }
        // Checks membership, not order, for the favourite departments.
        assertEquals(2, names.size());
        assertTrue(names.containsAll(List.of("Aurora", "Denver")));
        // Opens Denver at whatever index it was found.
        departments.getListView().performItemClick(null, names.indexOf("Denver"), 0);
        assertEquals("Denver", DepartmentsTest.text(Screens.next(departments, PeopleDetailActivity.class), R.id.Placename));

        favorites.findViewById(R.id.fav_permits).performClick();
        PermitsFavActivity permits = Screens.next(favorites, PermitsFavActivity.class);
        PermitsAdapter saved = (PermitsAdapter) permits.getListAdapter();
        assertEquals(2, saved.getCount());
        // The saved permits keep an order in which Kitchen is second.
        assertEquals("Kitchen", saved.getItem(1).getProject_Name());
        permits.getListView().performItemClick(null, 1, 0);
        assertEquals("Kitchen", DepartmentsTest.text(Screens.next(permits, PermitDetailActivity.class), R.id.Project_Name));
    }

    /**
     * Opens settings from the menu, taps the given row and returns the screen that row starts, of
     * type cls.
     */
    static Activity setting(int row, Class<? extends Activity> cls) {
        MenuActivity menu = menu();
        menu.findViewById(R.id.ivSettings).performClick();
        SettingsActivity settings = Screens.next(menu, SettingsActivity.class);
        settings.findViewById(row).performClick();
        return Screens.next(settings, cls);
    }

    @Test
    public void stateChecksSaveTheClauseThatTheDepartmentSearchUses() {
        // Syncs departments first so the state list has entries to show.
        DepartmentsTest.browse(6);
        State_CountyListActivity states = (State_CountyListActivity) setting(R.id.set_your_state, State_CountyListActivity.class);
        ListView list = states.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add((String) list.getAdapter().getItem(i));
        }
        // Six entries are listed, and Bastrop and Denver are checked from among them.
        assertEquals(6, shown.size());
        list.performItemClick(null, shown.indexOf("Bastrop"), 0);
        list.performItemClick(null, shown.indexOf("Denver"), 0);

        BrowseActivity browse = DepartmentsTest.browse(6);
        browse.findViewById(R.id.ivSearch).performClick();
        SearchActivity search = Screens.next(browse, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search)).setText("");
        search.findViewById(R.id.apply).performClick();
        ListActivity results = Screens.next(search, CustomSearchListActivity.class);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < results.getListAdapter().getCount(); i++) {
            found.add(((People) results.getListAdapter().getItem(i)).getPlacename());
        }
        // Only the two checked entries come back.
        assertEquals(2, found.size());
        assertTrue(found.containsAll(List.of("Bastrop", "Denver")));
    }

    static String alert() {
        // Joins title and message as "title: message", the form the checks below compare against.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    static String mail(Activity activity) {
        // Asserts that a mail intent was started and returns its body.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        return mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
    }

    @Test
    public void favouriteSettingsEmailAndClearEachTableOrBoth() {
        PermitsTest.store("Garage", "Submitted", "");
        PermitsTest.store("Deck", "Closed", "");
        // Positions 1 and 3 are Austin and Boulder.
        favourites(new int[] {1, 3}, new int[] {0, 1});
        Activity settings = setting(R.id.set_Favorites, SettingsFavoritesActivity.class);

        // The email bodies contain every favourite: departments as "county - place" and permits by
        // project name.
        settings.findViewById(R.id.email_all_dep).performClick();
        String departments = mail(settings);
        assertTrue(departments, departments.contains("Travis County - Austin") && departments.contains("Boulder County - Boulder"));
        settings.findViewById(R.id.email_all_permits).performClick();
        String permits = mail(settings);
        assertTrue(permits, permits.contains("Project Name : Garage") && permits.contains("Project Name : Deck"));

        // The first clear succeeds; clearing an already empty table gives the error alert.
        settings.findViewById(R.id.clear_all_dep).performClick();
        assertEquals("Cleared: Successfully Cleared All Departments", alert());
        settings.findViewById(R.id.clear_all_permits).performClick();
        assertEquals("Cleared: Successfully Cleared All Permits", alert());
        settings.findViewById(R.id.clear_all_dep).performClick();
        assertEquals("Error: You don't have any Departments", alert());

        // Adds one of each again; clear_all then empties both tables, which the two email errors
        // confirm.
        favourites(new int[] {2}, new int[] {1});
        settings.findViewById(R.id.clear_all).performClick();
        settings.findViewById(R.id.email_all_dep).performClick();
        assertEquals("Error: You don't have any Departments", alert());
        settings.findViewById(R.id.email_all_permits).performClick();
        assertEquals("Error: You don't have any Permits", alert());
    }

    @Test
    public void reminderSettingsEmailAndClearAll() {
        // Two reminders are saved through RemindersTest.save with these arguments.
        RemindersTest.save("Footing inspection", 3, 9, 15);
        RemindersTest.save("Framing inspection", 4, 16, 45);
        Activity settings = setting(R.id.set_Reminders, SettingsReminderActivity.class);
        settings.findViewById(R.id.email_all_reminders).performClick();
        String body = mail(settings);
        // The body holds the first reminder's title and the second reminder's time text.
        assertTrue(body, body.contains("Title : Footing inspection") && body.contains("Time : 2027-03-04 16:45"));
        settings.findViewById(R.id.clear_all_reminders).performClick();
        assertEquals("Cleared: Successfully Cleared All Reminders", alert());
        // Clearing leaves no stored reminders.
        assertEquals(0, RemindersTest.stored());
    }

    @Test
    public void emptyTablesGiveTheirErrors() {
        // Nothing is stored in this test, so both clear and email report the empty-table errors.
        Activity favourites = setting(R.id.set_Favorites, SettingsFavoritesActivity.class);
        favourites.findViewById(R.id.clear_all_permits).performClick();
        assertEquals("Error: You don't have any Permits", alert());
        Activity reminders = setting(R.id.set_Reminders, SettingsReminderActivity.class);
        reminders.findViewById(R.id.clear_all_reminders).performClick();
        assertEquals("Error: You don't have any Reminders", alert());
        reminders.findViewById(R.id.email_all_reminders).performClick();
        assertEquals("Error: You don't have any Reminders", alert());
    }

    @Test
    public void aboutShowsTheAboutText() {
        MenuActivity menu = menu();
        menu.findViewById(R.id.aboutlayout).performClick();
        AboutActivity about = Screens.next(menu, AboutActivity.class);
        // The about view shows the about_text string resource.
        assertEquals(about.getString(R.string.about_text), DepartmentsTest.text(about, R.id.about_text));
    }
}
