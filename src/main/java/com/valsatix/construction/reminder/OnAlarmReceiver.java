package com.valsatix.construction.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a reminder's alarm: keeps the device awake and hands the reminder on to
 * ReminderService, which releases the lock when its work is done.
 */
public class OnAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Taken before startService so the device cannot sleep between this return and the
        // service's work.
        WakeReminderIntentService.acquireStaticLock(context);

        Intent i = new Intent(context, ReminderService.class);
        // A missing _id extra is passed on as 0.
        i.putExtra("_id", intent.getLongExtra("_id", 0));
        i.putExtra("title", intent.getStringExtra("title"));
        context.startService(i);
    }
}
