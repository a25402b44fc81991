/*
 * Base for services that do reminder work while the device stays awake. The alarm side calls
 * acquireStaticLock before starting the service, and onHandleIntent releases the lock once per
 * handled intent after doReminderWork, so each acquire pairs with one release. The lock is a
 * single static partial wake lock, made lazily and shared by every subclass.
 */
package com.valsatix.construction.reminder;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService that runs its work while a wake lock taken by the alarm receiver holds, and
 * releases that lock afterwards.
 */
public abstract class WakeReminderIntentService extends IntentService {

    /**
     * Package-private hook that each subclass implements; it runs on the IntentService worker
     * thread.
     */
    abstract void doReminderWork(Intent intent);

    private static final String LOCK_NAME_STATIC = "com.valsatix.construction.reminder.Static";
    private static PowerManager.WakeLock lockStatic = null;

    public static void acquireStaticLock(Context context) {
        getLock(context).acquire();
    }

    /**
     * synchronized so that the lazy creation happens once, even when the receiver and the service
     * call in together.
     */
    synchronized private static PowerManager.WakeLock getLock(Context context) {
        if (lockStatic == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME_STATIC);
            // Reference-counted: the lock holds until releases match acquires, so two alarms need
            // two releases.
            lockStatic.setReferenceCounted(true);
        }
        return lockStatic;
    }

    public WakeReminderIntentService(String name) {
        super(name);
    }

    @Override
    final protected void onHandleIntent(Intent intent) {
        try {
            doReminderWork(intent);
        } finally {
            // In finally, so the count drops even when the work throws.
            getLock(this).release();
        }
    }
}
