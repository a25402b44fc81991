/*
 * Checks the toolbox screens that fetch tips, tricks and pictures from the served feed: rows and
 * grid cells show their titles and images, taps open the detail screens, stored tips are listed
 * again without a fetch, and nothing is fetched offline. An image is compared by one pixel of the
 * bitmap its ImageView holds, once that pixel differs from the placeholder colour. Another test
 * pauses or recreates screens before their responses arrive and checks that the tricks are stored
 * once. A third drives ImageLoader directly with a failing URL, a null URL and a good one.
 */
package com.valsatix.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valsatix.construction.Xmlparser.ImageLoader;
import com.valsatix.construction.db.TricksDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolboxTest {

    /**
     * This is the pixel colour an image view shows before its image has loaded.
     */
    static final int PLACEHOLDER = 0xFFB0B0B0;

    @Before
    public void serve() throws Exception {
        Screens.serve();
    }

    /**
     * Opens the toolbox from a fresh menu, clicks the given entry id and returns the screen it
     * started, failing if that screen is not cls.
     */
    static <T extends Activity> T open(int entry, Class<T> cls) {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.toolboxlayout).performClick();
        ToolboxActivity toolbox = Screens.next(menu, ToolboxActivity.class);
        toolbox.findViewById(entry).performClick();
        return Screens.next(toolbox, cls);
    }

    /** The colour that the image view shows, once it shows something other than the placeholder. */
    static int loaded(ImageView view) {
        // await runs the main looper while it waits, so the loader's result can be posted back.
        Screens.await(() -> color(view) != PLACEHOLDER);
        return color(view);
    }

    static int color(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A view with no drawable, or with one that is not a bitmap, reads as 0. That differs from
        // the placeholder, so loaded returns it at once.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) : 0;
    }

    /** Lists the titles, checks each row's image, then taps {@code tap} and checks the detail. */
    static void listsAndOpens(ListActivity list, String[] titles, int[] colors, int tap, Class<? extends Activity> detailClass) {
        // The adapter appears only after the fetch, so the wait checks for null as well as for the
        // final count.
        Screens.await(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == titles.length);
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < titles.length; i++) {
            android.view.View row = adapter.getView(i, null, list.getListView());
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
            assertEquals(colors[i], loaded((ImageView) row.findViewById(R.id.imageView1)));
        }
        // Clicking position tap with a null view starts the detail screen, whose title and image
        // must match that row.
        list.getListView().performItemClick(null, tap, 0);
        Activity detail = Screens.next(list, detailClass);
        assertEquals(titles[tap], DepartmentsTest.text(detail, R.id.title));
        assertEquals(colors[tap], loaded((ImageView) detail.findViewById(R.id.imageView1)));
    }

    @Test
    public void tipsAreFetchedStoredListedWithImagesAndOpened() {
        String[] titles = {"Check the setbacks", "Keep the permit on site", "Book inspections early"};
        TipsActivity tips = open(R.id.tips, TipsActivity.class);
        // Position 1, the second tip, is opened.
        listsAndOpens(tips, titles, new int[] {0xFF2E7D32, 0xFF1565C0, 0xFFC62828}, 1, TipsDetailActivity.class);

        // A later start lists the stored tips and fetches nothing: offline, it gives no toast.
        offline();
        tips = open(R.id.tips, TipsActivity.class);
        assertEquals(3, tips.getListAdapter().getCount());
        // A null latest toast means this test showed no toast at all, online or offline.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tricksAreFetchedStoredListedWithImagesAndOpened() {
        String[] titles = {"Square a corner", "Level a long run", "Find a stud"};
        TricksActivity tricks = open(R.id.tricks, TricksActivity.class);
        listsAndOpens(tricks, titles, new int[] {0xFF6A1B9A, 0xFF00838F, 0xFFF9A825}, 2, TricksDetailActivity.class);
    }

    @Test
    public void picturesAreFetchedShownInTheGridAndOpenedFullScreen() {
        PictureActivity pictures = open(R.id.pictures, PictureActivity.class);
        GridView grid = (GridView) pictures.findViewById(R.id.gridview);
        // Cell 3 and the full-screen image of cell 1 must show different pictures.
        Screens.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        ImageView cell = (ImageView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.imageView1);
        assertEquals(0xFF4E342E, loaded(cell));

        grid.performItemClick(null, 1, 0);
        PictureDetailActivity detail = Screens.next(pictures, PictureDetailActivity.class);
        assertEquals(0xFFAD1457, loaded((ImageView) detail.findViewById(R.id.FullScreenImage)));
    }

    @Test
    public void feedsThatArriveAfterTheScreenPausedOrWasRecreatedAreStoredOnceAndShown() throws Exception {
        // No step here idles the main looper before the pause or the recreation, so each
        // response reaches its screen after it.
        ActivityController<TipsActivity> tips = Robolectric.buildActivity(TipsActivity.class).create().start().resume().pause();
        // Pictures are also paused before any response can be delivered.
        ActivityController<PictureActivity> pictures = Robolectric.buildActivity(PictureActivity.class).create().start().resume().pause();
        ActivityController<TricksActivity> tricks = Robolectric.buildActivity(TricksActivity.class).create().start().resume();
        // After recreate, tricks.get() returns the new activity. The database must still hold
        // three tricks and not one set for each instance.
        tricks.recreate();
        GridView grid = (GridView) pictures.get().findViewById(R.id.gridview);
        Screens.await(() -> tips.get().getListAdapter().getCount() == 3 && grid.getAdapter() != null
                && grid.getAdapter().getCount() == 4 && tricks.get().getListAdapter() != null);
        // The sleep followed by idle gives any late response time to land before the stored rows
        // are counted.
        Thread.sleep(300);
        Screens.idle();
        TricksDataSource stored = new TricksDataSource(RuntimeEnvironment.getApplication());
        stored.open();
        assertEquals(3, stored.findAll().size());
        assertEquals(3, tricks.get().getListAdapter().getCount());
    }

    @Test
    public void imageLoaderKeepsThePlaceholderForAFailingOrNullUrlAndCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader loader = new ImageLoader(context);
        ImageView missing = new ImageView(context);
        ImageView none = new ImageView(context);
        ImageView good = new ImageView(context);
        // The missing URL is expected to fail and the null one to load nothing, so both views must
        // keep the placeholder.
        loader.DisplayImage("http://api.example/contractor/images/missing.png", missing);
        loader.DisplayImage(null, none);
        loader.DisplayImage("http://api.example/contractor/images/tip1.png", good);
        // DisplayImage shows the placeholder at once and loads the image later.
        assertEquals(PLACEHOLDER, color(good));
        assertEquals(0xFF2E7D32, loaded(good));
        // The extra time lets the failing request finish before its view is checked.
        Thread.sleep(300);
        Screens.idle();
        assertEquals(PLACEHOLDER, color(missing));
        assertEquals(PLACEHOLDER, color(none));

        ImageView again = new ImageView(context);
        loader.DisplayImage("http://api.example/contractor/images/tip1.png", again);
        // There is no wait here: a second view for the same URL must show the image at once from
        // the loader's cache.
        assertEquals(0xFF2E7D32, color(again));
    }

    @Test
    public void offlineWithAnEmptyTableSaysSoAndFetchesNothing() {
        offline();
        TipsActivity tips = open(R.id.tips, TipsActivity.class);
        // With no active network and no stored tips, the tips screen shows a toast and sets no
        // adapter, and the pictures grid gets no adapter either.
        assertEquals("Network isn't available", ShadowToast.getTextOfLatestToast());
        assertNull(tips.getListAdapter());
        PictureActivity pictures = open(R.id.pictures, PictureActivity.class);
        assertNull(((GridView) pictures.findViewById(R.id.gridview)).getAdapter());
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting a null active network is how the screens are made to see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
