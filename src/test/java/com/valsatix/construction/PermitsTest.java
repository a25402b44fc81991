/*
 * Drives the permit screens from the menu. Permits are written straight to the database, then
 * listed, deleted after a confirm dialog, created through the form, refused without a department,
 * and opened in detail with its share dialog. The helpers store a permit, open the list from a
 * fresh menu, read the adapter rows as project/status strings, and long-press a row to get its
 * dialog. The department list on the browse screen fills in asynchronously, so the tests wait for
 * it before tapping.
 */
package com.valsatix.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valsatix.construction.Xmlparser.Permits;
import com.valsatix.construction.adapter.PermitsAdapter;
import com.valsatix.construction.db.PermitsDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermitsTest {

    /**
     * This runs before each test, and serve stops any previous server before starting a new one.
     */
    @Before
    public void serve() throws Exception {
        Screens.serve();
    }

    /**
     * Opens the data source on the application context, inserts one permit and closes it. Every
     * field except project, status and note is fixed, and the permit number comes from the project
     * name's length, so Garage gets P-6.
     */
    static void store(String project, String status, String note) {
        PermitsDataSource source = new PermitsDataSource(org.robolectric.RuntimeEnvironment.getApplication());
        source.open();
        Permits permit = new Permits();
        permit.setProject_Name(project);
        permit.setPermit_Status(status);
        permit.setBuilding_Department("Denver");
        permit.setPermit_Number("P-" + project.length());
        permit.setDate("2026-12-01");
        permit.setAddress("12 Main St");
        permit.setClient_Phone("555-0100");
        permit.setNote(note);
        source.create(permit);
        source.close();
    }

    /**
     * Uses a fresh menu each time, so the list is read from the database at that moment, and
     * calling it again after a save shows the new row.
     */
    static PermitActivity permits() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.permitslayout).performClick();
        return Screens.next(menu, PermitActivity.class);
    }

    static List<String> shown(PermitActivity permits) {
        // The cast expects the list to use a PermitsAdapter. Rows come back in adapter order,
        // which the tests expect to match insertion order.
        PermitsAdapter adapter = (PermitsAdapter) permits.getListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).getProject_Name() + "/" + adapter.getItem(i).getPermit_Status());
        }
        return rows;
    }

    static AlertDialog longPress(PermitActivity permits, int position) {
        ListView list = permits.getListView();
        // Calls the long-click listener directly with a null view and id 0, so only the position
        // reaches it. The dialog it shows is then read as the latest alert dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listAndDeleteAfterAsking() {
        store("Garage", "Submitted", "");
        store("Deck", "Closed", "");
        store("Kitchen", "Doc Prep", "");
        PermitActivity permits = permits();
        assertEquals(List.of("Garage/Submitted", "Deck/Closed", "Kitchen/Doc Prep"), shown(permits));

        // Position 1 is the second stored permit, Deck.
        AlertDialog ask = longPress(permits, 1);
        assertEquals("Do you want to DELETE ?", shadowOf(ask).getTitle().toString());
        // The negative button must keep all three rows. idle runs whatever the click posted before
        // the count is read.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(3, shown(permits).size());

        // The positive button deletes position 1, leaving Garage and Kitchen in their original
        // order.
        longPress(permits, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(List.of("Garage/Submitted", "Kitchen/Doc Prep"), shown(permits));
    }

    @Test
    public void newPermitWithDepartmentDateAndStatusIsStoredAndListed() {
        store("Garage", "Submitted", "");
        PermitActivity permits = permits();
        permits.findViewById(R.id.ivsave).performClick();
        NewPermitActivity form = Screens.next(permits, NewPermitActivity.class);
        // Clicking the department field finishes this form and starts the browse screen. Choosing
        // a department there starts a new form with the name filled in.
        form.findViewById(R.id.Building_department).performClick();
        assertTrue(form.isFinishing());
        BrowseActivity browse = Screens.next(form, BrowseActivity.class);
        // The browse list arrives through background work, so the test waits for its six rows
        // before tapping.
        Screens.await(() -> DepartmentsTest.list(browse).getAdapter().getCount() == 6);
        // Row 4 is expected to carry Denver.
        DepartmentsTest.tap(browse, 4);
        form = Screens.next(browse, NewPermitActivity.class);
        assertEquals("Denver", DepartmentsTest.text(form, R.id.Building_department));

        form.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date picker months count from 0, so month 0 shows as 01 in the field.
        picker.updateDate(2027, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("2027-01-15", DepartmentsTest.text(form, R.id.date));

        form.findViewById(R.id.tvPermit_status).performClick();
        ShadowAlertDialog statuses = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The status dialog offers seven items, and index 2 is expected to be Plan Review.
        assertEquals(7, statuses.getItems().length);
        statuses.clickOnItem(2);
        assertEquals("Plan Review", DepartmentsTest.text(form, R.id.tvPermit_status));

        ((EditText) form.findViewById(R.id.tvpermit_number)).setText("BP-77");
        ((EditText) form.findViewById(R.id.tvProject_name)).setText("Porch");
        ((EditText) form.findViewById(R.id.tvAddress)).setText("9 Elm St");
        ((EditText) form.findViewById(R.id.tvClient_no)).setText("555-0199");
        ((EditText) form.findViewById(R.id.tvNotes)).setText("Rear porch");
        // With a department set, save finishes the form. The stored permit is checked by reopening
        // the list.
        form.findViewById(R.id.bsave).performClick();
        assertTrue(form.isFinishing());

        permits = permits();
        assertEquals(List.of("Garage/Submitted", "Porch/Plan Review"), shown(permits));
        Permits saved = ((PermitsAdapter) permits.getListAdapter()).getItem(1);
        // Joining the fields with | lets one assertion compare all six stored values.
        assertEquals("Denver|BP-77|2027-01-15|9 Elm St|555-0199|Rear porch",
                saved.getBuilding_Department() + "|" + saved.getPermit_Number() + "|" + saved.getDate()
                        + "|" + saved.getAddress() + "|" + saved.getClient_Phone() + "|" + saved.getNote());
    }

    /**
     * Only a project name is entered, so the save stops at the missing department with an alert,
     * the form stays open and nothing is stored.
     */
    @Test
    public void saveWithoutDepartmentIsRefused() {
        PermitActivity permits = permits();
        permits.findViewById(R.id.ivsave).performClick();
        NewPermitActivity form = Screens.next(permits, NewPermitActivity.class);
        ((EditText) form.findViewById(R.id.tvProject_name)).setText("Porch");
        form.findViewById(R.id.bsave).performClick();
        assertEquals("Building Department Required",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(form.isFinishing());
        // A new list opened from the menu confirms the database is still empty.
        assertEquals(0, shown(permits()).size());
    }

    @Test
    public void detailShowsSharesAndFavouritesOnce() {
        store("Garage", "Submitted", "");
        // Deck has an empty status and a note, so the detail screen and the email body are checked
        // against the second row.
        store("Deck", "", "Stairs");
        PermitActivity permits = permits();
        // An item click at position 1 with a null view opens Deck's detail.
        permits.getListView().performItemClick(null, 1, 0);
        PermitDetailActivity detail = Screens.next(permits, PermitDetailActivity.class);
        assertEquals("Deck", DepartmentsTest.text(detail, R.id.Project_Name));
        assertEquals("Denver", DepartmentsTest.text(detail, R.id.Building_Department));
        assertEquals("2026-12-01", DepartmentsTest.text(detail, R.id.Date_Input));
        assertEquals("555-0100", DepartmentsTest.text(detail, R.id.Client_Phone));
        // The status view must stay visible even though Deck's status is empty.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.Permit_Status).getVisibility());

        // The email entry of the share dialog must start a SENDTO intent whose text includes the
        // project name and the note.
        DepartmentsTest.share(detail).findViewById(R.id.txt_email).performClick();
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains("Project Name : Deck") && body.contains("Note : Stairs"));

        // The first favourite click adds the permit and the second is refused with a different
        // toast, so a permit is added at most once.
        DepartmentsTest.share(detail).findViewById(R.id.txt_fav).performClick();
        assertEquals("Permit ADDED", ShadowToast.getTextOfLatestToast());
        DepartmentsTest.share(detail).findViewById(R.id.txt_fav).performClick();
        assertEquals("ALREADY ADDED Permit", ShadowToast.getTextOfLatestToast());
        // Edit and cancel must each dismiss the dialog they were clicked in, and a fresh dialog is
        // taken for each button.
        for (int button : new int[] {R.id.txt_edit, R.id.txt_cancel}) {
            Dialog dialog = DepartmentsTest.share(detail);
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
