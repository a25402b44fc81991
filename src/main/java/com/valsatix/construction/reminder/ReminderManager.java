package com.valsatix.construction.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;

public class ReminderManager {

    private Context mContext;
    private AlarmManager mAlarmManager;

    public ReminderManager(Context context) {
        mContext = context;
        mAlarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
    }
    public ArrayList<PendingIntent> intentArray;
    /**
     * taskId must be non-null, since it is unboxed.
     */
    public void setReminder(Long taskId, String Title, Calendar when) {

        Intent i = new Intent(mContext, OnAlarmReceiver.class);
        i.putExtra("_id", taskId.longValue());
        i.putExtra("title", Title);

        // The reminder's row id is the request code, so each reminder gets its own PendingIntent
        // and its own alarm, carrying its own extras.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, (int) taskId.longValue(), i,
                PendingIntent.FLAG_ONE_SHOT);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), pi);
    }
}
