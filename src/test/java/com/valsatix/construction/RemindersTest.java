/*
 * Exercises reminders end to end: adding one through the form with a department chosen on the
 * browse screen, cancelling, scheduling alarms and firing them into notifications, and opening
 * preferences from the options menu. The helpers open the reminder list from a fresh menu, set the
 * date and time through the pickers, reach the alarm manager's shadow and count stored rows. A
 * fired alarm is followed by hand: the started ReminderService intent is built into a service and
 * run, then the test waits for each notification and for the wake lock to be released.
 */
package com.valsatix.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valsatix.construction.reminder.ReminderService;
import com.valsatix.construction.reminder.RemindersDbAdapter;
import com.valsatix.construction.reminder.TaskPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Before
    public void serve() throws Exception {
        Screens.serve();
    }

    static ReminderActivity reminders() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.reminderlayout).performClick();
        return Screens.next(menu, ReminderActivity.class);
    }

    /**
     * The year is fixed and the month index is 2, which pickers read as March because they count
     * months from 0. idle after each positive click runs what the click posted, so the field is
     * set before the next step.
     */
    static void pick(NewReminderActivity form, int day, int hour, int minute) {
        form.findViewById(R.id.reminder_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 2, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        form.findViewById(R.id.reminder_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    static ShadowAlarmManager alarms() {
        // Scheduled alarms are recorded on this shadow instead of being handed to the system.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    static int stored() {
        // Opens the adapter, counts every reminder row and closes it again, which lets a cancel be
        // shown to have written nothing.
        RemindersDbAdapter db = new RemindersDbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        int count = db.fetchAllReminders().getCount();
        db.close();
        return count;
    }

    @Test
    public void newReminderForADepartmentIsStoredAlarmedAndListed() {
        ReminderActivity reminders = reminders();
        reminders.findViewById(R.id.add_reminder).performClick();
        NewReminderActivity form = Screens.next(reminders, NewReminderActivity.class);
        form.findViewById(R.id.departmentbtn).performClick();
        BrowseActivity browse = Screens.next(form, BrowseActivity.class);
        Screens.await(() -> DepartmentsTest.list(browse).getAdapter().getCount() == 6);
        // Row 1 is expected to be Austin, and that name becomes the reminder title.
        DepartmentsTest.tap(browse, 1);
        form = Screens.next(browse, NewReminderActivity.class);
        assertEquals("Austin", ((EditText) form.findViewById(R.id.title)).getText().toString());

        // Day 14 at 14:30 in month index 2 shows below as 03-14 and 14:30.
        pick(form, 14, 14, 30);
        assertEquals("2027-03-14", DepartmentsTest.text(form, R.id.reminder_date));
        assertEquals("14:30", DepartmentsTest.text(form, R.id.reminder_time));
        form.findViewById(R.id.confirm).performClick();
        assertTrue(form.isFinishing());
        assertEquals(form.getString(R.string.task_saved_message), ShadowToast.getTextOfLatestToast());

        // The save must schedule an RTC_WAKEUP alarm at the picked time in the default time zone.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar.MONTH also counts from 0, so the picked month reads as 2 here, and none of the
        // fields are zero padded.
        assertEquals("2027-2-14 14:30", when.get(Calendar.YEAR) + "-" + when.get(Calendar.MONTH) + "-"
                + when.get(Calendar.DAY_OF_MONTH) + " " + when.get(Calendar.HOUR_OF_DAY) + ":" + when.get(Calendar.MINUTE));

        // The screen goes through pause and resume before its row is read, because the save
        // happened on another screen.
        reminders.onPause();
        reminders.onResume();
        View row = reminders.getListAdapter().getView(0, null, reminders.getListView());
        assertEquals("Austin", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        String time = ((TextView) row.findViewById(android.R.id.text2)).getText().toString();
        // Only the prefix is fixed, since the shown time carries seconds after the minutes.
        assertTrue(time, time.startsWith("2027-03-14 14:30:"));
        Cursor cursor = (Cursor) reminders.getListAdapter().getItem(0);
        // A reminder saved through the form gets the category default.
        assertEquals("default", cursor.getString(cursor.getColumnIndex("category")));
    }

    @Test
    public void cancelStoresNothing() {
        ReminderActivity reminders = reminders();
        reminders.findViewById(R.id.add_reminder).performClick();
        NewReminderActivity form = Screens.next(reminders, NewReminderActivity.class);
        ((EditText) form.findViewById(R.id.title)).setText("Call inspector");
        form.findViewById(R.id.cancel).performClick();
        assertTrue(form.isFinishing());
        assertEquals(0, stored());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    /** Saves a reminder with the given title and time through the form. */
    static void save(String title, int day, int hour, int minute) {
        // The form is built directly instead of through the list, and its title is typed rather
        // than chosen.
        NewReminderActivity form = Robolectric.buildActivity(NewReminderActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.title)).setText(title);
        pick(form, day, hour, minute);
        form.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void twoRemindersEachFireWithTheirOwnTitleIntoANotificationThatOpensTheMenu() {
        save("Footing inspection", 3, 9, 15);
        save("Framing inspection", 4, 16, 45);
        // The copy is taken before any alarm fires, so the loop runs over the two alarms as they
        // were scheduled.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = new ArrayList<>(alarms().getScheduledAlarms());
        assertEquals(2, scheduled.size());
        android.app.Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        List<String> titles = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            alarms().fireAlarm(alarm);
            Screens.idle();
            // A wake lock must be held once the alarm has been handled.
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(ReminderService.class.getName(), service.getComponent().getClassName());
            // The started service intent is only recorded, so the service is built from it and its
            // start command is run by hand.
            Robolectric.buildService(ReminderService.class, service).create().startCommand(0, 1);
            // This is the notification count expected after the current alarm: 1 for the first and
            // 2 for the second. It is held in a local so the lambda can use it.
            int posted = titles.size() + 1;
            Screens.await(() -> shadowOf(notifications).getAllNotifications().size() == posted);
            // The service must release the wake lock after posting.
            Screens.await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
            // Pairs the title from the service intent with the trigger time. containsAll below
            // makes the check independent of firing order.
            titles.add(service.getStringExtra("title") + " at "
                    + new SimpleDateFormat("MM-dd HH:mm").format(new Date(alarm.getTriggerAtMs())));
        }
        assertTrue(titles.toString(), titles.containsAll(
                List.of("Footing inspection at 03-03 09:15", "Framing inspection at 03-04 16:45")));

        List<String> shown = new ArrayList<>();
        for (Notification note : shadowOf(notifications).getAllNotifications()) {
            String title = note.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            shown.add(title);
            // Each notification's tap intent must open the menu and carry the same title.
            Intent tap = shadowOf(note.contentIntent).getSavedIntent();
            assertEquals(MenuActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(title, tap.getStringExtra("title"));
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("Footing inspection", "Framing inspection")));
    }

    @Test
    public void settingsMenuOpensPreferences() {
        ReminderActivity reminders = reminders();
        assertTrue(shadowOf(reminders).clickMenuItem(R.id.action_settings));
        assertFalse(Screens.next(reminders, TaskPreferences.class).isFinishing());
    }
}
