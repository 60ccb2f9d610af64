package dorterel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.l_2;

import l7.i_2;

import u7.c_2;

/**
 * Schedules and cancels exact alarms per work spec, each keyed by a system id stored in the work
 * database.
 */
public abstract class AlarmUtils {
    public static final String TAG = l_2.f("Alarms");

    /**
     * With no stored id this does nothing. The alarm is cancelled before the id is removed, since
     * that id is the request code needed to find its PendingIntent.
     */
    public static void cancelAlarm(Context context, i_2 workManager, String workSpecId) {
        SystemIdInfoDao dao = workManager.o().systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
            l_2 logger = l_2.c();
            String messageFormat = "Removing SystemIdInfo for workSpecId (%s)";
            String message = String.format(messageFormat, workSpecId);
            logger.a(TAG, message);
            dao.removeSystemIdInfo(workSpecId);
        }
    }


    /**
     * Cancels only a PendingIntent that already exists for this request code and intent. If there
     * is none, or the alarm service is unavailable, nothing happens.
     */
    public static void cancelExistingAlarm(Context context,
                                           String workSpecId,
                                           int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE only looks up a PendingIntent that already exists
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            l_2 logger = l_2.c();
            String format = "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)";
            String message = String.format(format, workSpecId, alarmId);
            logger.a(TAG, message);
            alarmManager.cancel(pendingIntent);
        }
    }


    /**
     * Schedules an exact alarm for the given work spec. A stored {@link SystemIdInfo}
     * is reused after cancelling its existing alarm; otherwise a new system id is
     * generated and stored.
     *
     * @param context       The {@link Context} used to get the
     *                      {@link AlarmManager} service
     * @param workManager   The {@link i_2} to be used for WorkDatabase
     * @param workSpecId    The id of the work spec to be scheduled
     * @param triggerAtMillis the trigger time in milliseconds
     */
    public static void scheduleAlarm(
            Context context, i_2 workManager, String workSpecId, long triggerAtMillis) {

        WorkDatabase workDatabase = workManager.o();
        SystemIdInfoDao dao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            // The old alarm is cancelled first, then set again under the same stored id.
            cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
            setExactAlarm(
                    context, workSpecId, systemIdInfo.systemId,
                    triggerAtMillis);
        } else {
            // No stored id yet: generate one and persist it
            int alarmId = new c_2(workDatabase).b();
            systemIdInfo = new SystemIdInfo(workSpecId, alarmId);
            dao.insertSystemIdInfo(systemIdInfo);
            setExactAlarm(
                    context, workSpecId, systemIdInfo.systemId,
                    triggerAtMillis);
        }
    }

    /**
     * Sets an exact wake-up alarm that starts the service for the given work spec.
     *
     * @param context The {@link Context} used to get the
     *                {@link AlarmManager} service
     */
    public static void setExactAlarm(Context context,
                                     String workSpecId,
                                     int alarmId,
                                     long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent actionIntent = androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId);
        // This intent must match the one built in cancelExistingAlarm, or the FLAG_NO_CREATE
        // lookup there will not find it. FLAG_UPDATE_CURRENT reuses one PendingIntent per request
        // code.
        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Without an alarm service no alarm is set, though the stored id remains.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
