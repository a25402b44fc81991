/*
 * Robolectric tests of the departments flow. They cover the sync from served feeds, sorted rows
 * under letter headers, filtering, and the detail screen's dial, map, email and favourite actions.
 * They also cover the county search, syncs that answer across a pause or a restart, a resync after
 * a changed dates feed, and how the parsers answer a bad id. Screens.serve points the app at the
 * stub feeds, and Screens.next follows the activity that was just started. The favourites and
 * settings tests reuse several helpers from here.
 */
package com.valsatix.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsatix.construction.Xmlparser.DatesXmlPullParser;
import com.valsatix.construction.Xmlparser.PeopleXmlPullParser;
import com.valsatix.construction.Xmlparser.Picture;
import com.valsatix.construction.Xmlparser.PictureXmlPullParser;
import com.valsatix.construction.Xmlparser.TipsXmlPullParser;
import com.valsatix.construction.Xmlparser.TricksXmlPullParser;
import com.valsatix.construction.adapter.PeopleAdapter;
import com.valsatix.construction.db.DatesDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class DepartmentsTest {

    /**
     * Holds the feed files that the resync test writes; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder changedFeeds = new TemporaryFolder();

    /**
     * Served before each test so that every test begins on the default stub feeds.
     */
    @Before
    public void serve() throws Exception {
        Screens.serve();
    }

    /**
     * Served again afterwards, so feeds changed by one test do not reach the next.
     */
    @After
    public void serveDefault() throws Exception {
        Screens.serve();
    }

    /** Opens Departments from the menu and waits until the synced list shows {@code rows} rows. */
    static BrowseActivity browse(int rows) {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.browselayout).performClick();
        BrowseActivity browse = Screens.next(menu, BrowseActivity.class);
        // Waits on the adapter count rather than a fixed delay, because the sync answers
        // asynchronously.
        Screens.await(() -> list(browse).getAdapter().getCount() == rows);
        return browse;
    }

    static StickyListHeadersListView list(BrowseActivity browse) {
        return (StickyListHeadersListView) browse.findViewById(R.id.listadapter);
    }

    static List<String> placenames(BrowseActivity browse) {
        List<String> names = new ArrayList<>();
        // Reads rows through the adapter, so the names follow whatever filter is applied.
        PeopleAdapter adapter = (PeopleAdapter) list(browse).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getPlacename());
        }
        return names;
    }

    static void tap(BrowseActivity browse, int position) {
        // The click goes to the plain ListView that the sticky view wraps.
        list(browse).getWrappedList().performItemClick(null, position, 0);
    }

    @Test
    public void browseSyncsListsSortedUnderHeadersFiltersAndOpensDetail() {
        BrowseActivity browse = browse(6);
        // Six rows, in place-name order.
        assertEquals(List.of("Aurora", "Austin", "Bastrop", "Boulder", "Denver", "Englewood"), placenames(browse));
        PeopleAdapter adapter = (PeopleAdapter) list(browse).getAdapter();
        // Position 2 is Bastrop, so its header reads "B"; positions 0 and 1, Aurora and Austin,
        // share the 'A' id while Bastrop's differs.
        View header = adapter.getHeaderView(2, null, list(browse));
        assertEquals("B", ((TextView) header.findViewById(R.id.header_text)).getText().toString());
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertTrue(adapter.getHeaderId(1) != adapter.getHeaderId(2));

        ((EditText) browse.findViewById(R.id.search)).setText("B");
        assertEquals(List.of("Bastrop", "Boulder"), placenames(browse));

        // Position 1 of the filtered list is Boulder, which the detail screen must show.
        tap(browse, 1);
        PeopleDetailActivity detail = Screens.next(browse, PeopleDetailActivity.class);
        assertEquals("Boulder", text(detail, R.id.Placename));
    }

    @Test
    public void detailShowsDialsMapsSharesAndFavouritesOnce() {
        BrowseActivity browse = browse(6);
        // Position 3 of the full list is Boulder.
        tap(browse, 3);
        PeopleDetailActivity detail = Screens.next(browse, PeopleDetailActivity.class);
        assertEquals("Boulder County", text(detail, R.id.countryname));
        assertEquals("1739 Broadway, Boulder", text(detail, R.id.Address));
        assertEquals("303-555-0122", text(detail, R.id.Faxno));
        assertEquals("Mon-Thu 8:00-16:30", text(detail, R.id.HoursOperation));
        // For this record the email row is shown and the notes row is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.Email).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.Notes).getVisibility());

        // Tapping the department-number row opens the dialer with that number rather than placing
        // a call.
        detail.findViewById(R.id.lldeptno).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:303-555-0121", dial.getDataString());
        // Tapping the address opens a maps URL with the raw address as its query.
        detail.findViewById(R.id.lladdress).performClick();
        assertEquals("http://maps.google.co.in/maps?q=1739 Broadway, Boulder",
                shadowOf(detail).getNextStartedActivity().getDataString());

        // Sharing by email sends an empty mailto, with the record in the body, led by "county -
        // place".
        share(detail).findViewById(R.id.txt_email_dep).performClick();
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.startsWith("Boulder County - Boulder"));
        assertTrue(body, body.contains("Department Number : 303-555-0121"));

        // The first favourite add confirms; a second add of the same department reports it as
        // already added and closes the dialog.
        share(detail).findViewById(R.id.txt_fav_dep).performClick();
        assertEquals("DEPARTMENT ADDED", ShadowToast.getTextOfLatestToast());
        Dialog dialog = share(detail);
        dialog.findViewById(R.id.txt_fav_dep).performClick();
        assertEquals("ALREADY ADDED DEPARTMENT", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    /**
     * Opens the share dialog and returns it as the most recent dialog.
     */
    static Dialog share(Activity detail) {
        detail.findViewById(R.id.share).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchByCountiesAndPrefix() {
        BrowseActivity browse = browse(6);
        browse.findViewById(R.id.ivSearch).performClick();
        SearchActivity search = Screens.next(browse, SearchActivity.class);
        // The county button opens a checklist of counties, five of them for the default stub
        // feeds.
        search.findViewById(R.id.county).performClick();
        State_CountyListActivity counties = Screens.next(search, State_CountyListActivity.class);
        ListView countyList = counties.getListView();
        ListAdapter adapter = countyList.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add((String) adapter.getItem(i));
        }
        assertEquals(5, shown.size());
        assertTrue(shown.containsAll(List.of("Arapahoe County", "Boulder County", "Travis County")));
        // Checking two counties stores a where clause under "where_clause" in the "search"
        // preferences, listing both names in quotes.
        countyList.performItemClick(null, shown.indexOf("Arapahoe County"), 0);
        countyList.performItemClick(null, shown.indexOf("Boulder County"), 0);
        String where = counties.getSharedPreferences("search", Context.MODE_PRIVATE).getString("where_clause", null);
        assertTrue(where, where.startsWith("countryname IN ("));
        assertTrue(where, where.contains("'Arapahoe County'") && where.contains("'Boulder County'"));

        ((EditText) search.findViewById(R.id.search)).setText("A");
        search.findViewById(R.id.apply).performClick();
        CustomSearchListActivity results = Screens.next(search, CustomSearchListActivity.class);
        assertEquals(1, results.getListAdapter().getCount());
        assertEquals("Aurora", ((PeopleAdapter) results.getListAdapter()).getItem(0).getPlacename());
    }

    @Test
    public void aSyncThatAnswersAfterTheScreenPausedIsStoredAndListed() {
        // No step here idles the main looper, so the answers reach the screen after its pause.
        ActivityController<BrowseActivity> browse = Robolectric.buildActivity(BrowseActivity.class)
                .create().start().resume().pause();
        // The rows still arrive while the screen is paused, and they are still listed after the
        // next resume.
        Screens.await(() -> list(browse.get()).getAdapter().getCount() == 6);
        browse.resume();
        assertEquals(6, placenames(browse.get()).size());
    }

    @Test
    public void laterStartWithSameDatesKeepsStoredRows() {
        // The first start syncs and stores six rows; the second start, with the same dates, must
        // keep them.
        browse(6);
        BrowseActivity again = browse(6);
        // The dates check has answered once its progress dialog is gone.
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(6, placenames(again).size());
    }

    @Test
    public void changedDatesEmptyTheTableFetchAgainAndStoreTheNewDate() throws Exception {
        // Stores the default rows and date first.
        browse(6);
        File api = changedFeeds.newFolder("contractor", "api");
        String dates = new String(Files.readAllBytes(new File("stubs/contractor/api/dates.php").toPath()));
        // Only the last-update text changes, so the app sees a newer date for that table.
        Files.write(new File(api, "dates.php").toPath(),
                dates.replace("2026-12-01 10:30:00", "2026-12-10 08:00:00").getBytes());
        // A new departments feed with a single record, Golden.
        Files.write(new File(api, "departments.php").toPath(), ("<feed><departments><id>1</id>"
                + "<placename>Golden</placename><countryname>Jefferson County</countryname>"
                + "</departments></feed>").getBytes());
        // Serves the feeds from the temporary folder, whose contractor/api path mirrors the stub
        // layout.
        Screens.serve(changedFeeds.getRoot());

        // The changed date empties the table and triggers a resync, which leaves only the new row.
        BrowseActivity browse = browse(1);
        assertEquals(List.of("Golden"), placenames(browse));
        DatesDataSource dates2 = new DatesDataSource(browse);
        dates2.open();
        // The dates table's row at index 1 now holds the new date text.
        assertEquals("2026-12-10 08:00:00", dates2.findAll().get(1).getLastupdate());
        dates2.close();
    }

    @Test
    public void parsersGiveNullOnABadIdButPicturesKeepWhatWasRead() {
        // A non-numeric id makes each of these parsers return null for the whole feed.
        assertNull(DatesXmlPullParser.parseFeed("<feed><date><id>x</id></date></feed>"));
        assertNull(PeopleXmlPullParser.parseFeed("<feed><departments><id>x</id></departments></feed>"));
        assertNull(TipsXmlPullParser.parseFeed("<feed><tips><id>x</id></tips></feed>"));
        assertNull(TricksXmlPullParser.parseFeed("<feed><tricks><id>x</id></tricks></feed>"));
        // The picture parser keeps the first picture, which it read before the bad id in the
        // second.
        List<Picture> pictures = PictureXmlPullParser.parseFeed("<feed><pictures><id>1</id><image>a.png</image>"
                + "</pictures><pictures><id>x</id><image>b.png</image></pictures></feed>");
        assertEquals("a.png", pictures.get(0).getPhoto());
        assertEquals(1, pictures.get(0).getId());
    }
}
