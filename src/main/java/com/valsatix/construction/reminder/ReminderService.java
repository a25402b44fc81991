/*
 * Turns a reminder intent into a status-bar notification that opens MenuActivity when tapped.
 * doReminderWork overrides the hook of WakeReminderIntentService. It reads the "_id" and "title"
 * extras and passes them on to the activity. The row id serves as both the PendingIntent request
 * code and the notification id. Reminders with different ids therefore show as separate
 * notifications, while a repeated id replaces the earlier one.
 */
package com.valsatix.construction.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valsatix.construction.MenuActivity;
import com.valsatix.construction.R;

public class ReminderService extends WakeReminderIntentService {

    public ReminderService() {
        super("ReminderService");
    }

    @Override
    void doReminderWork(Intent intent) {
        Log.d("ReminderService", "Doing work.");
        // The intent must carry extras, and getLong gives 0 when "_id" is missing.
        Long rowId = intent.getExtras().getLong("_id");
        String Title = intent.getExtras().getString("title");

        NotificationManager mgr = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, MenuActivity.class);
        notificationIntent.putExtra("_id", rowId);
        notificationIntent.putExtra("title", Title);

        // The reminder's row id is the request code, so each notification gets its own
        // PendingIntent, carrying its own extras.
        PendingIntent pi = PendingIntent.getActivity(this, (int) rowId.longValue(), notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);

        Notification note = new Notification(R.drawable.launcher_icon, Title,
                System.currentTimeMillis());
        note.setLatestEventInfo(this, Title, getString(R.string.notify_new_task_message), pi);

        // The OR adds the default sound and keeps any defaults already set.
        note.defaults |= Notification.DEFAULT_SOUND;

        // Tapping the notification also removes it from the status bar.
        note.flags |= Notification.FLAG_AUTO_CANCEL;

        // The cast keeps only the low 32 bits, so 4294967297 becomes 1.
        int id = (int) rowId.longValue();

        mgr.notify(id, note);

    }

}
