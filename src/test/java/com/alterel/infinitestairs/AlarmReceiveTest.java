/*
 * Robolectric tests for the daily reminder. The activity's setNotification schedules one
 * RTC_WAKEUP alarm for 19:00 the next day, aimed at AlarmReceive. Firing that alarm after the
 * activity is destroyed posts notification 1, which opens the game and cancels itself when tapped;
 * clearAlarm removes the alarm again. A second test shows that AlarmReceive posts nothing while
 * the game runs but still clears notifications already shown.
 */
package com.alterel.infinitestairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiveTest {

	private static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	private static ShadowNotificationManager notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Sets the reminder from the game, leaves the game, and fires the alarm that was set. */
	@Test
	public void reminderAlarmPostsNotificationAfterGameIsDestroyed() throws Exception {
		ActivityController<UnityPlayerNativeActivity> controller = UnityPlayerNativeActivityTest.launch();
		UnityPlayerNativeActivity activity = controller.get();
		activity.setNotification();
		// Calling it twice checks that setting the reminder again replaces the alarm instead of
		// adding a second one, which is why the count below is 1.
		activity.setNotification();

		ShadowAlarmManager alarms = alarms(activity);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 19);
		tomorrow.set(Calendar.MINUTE, 0);
		tomorrow.set(Calendar.SECOND, 0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// Compared in whole seconds because the test's Calendar keeps the current milliseconds and
		// is read a moment after the app's. For example, 19:00:00.412 and 19:00:00.430 both fall
		// in the same second.
		assertEquals(tomorrow.getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);
		assertEquals(AlarmReceive.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Destroying the activity first puts the receiver in the not-running state, the only case
		// in which it posts a reminder.
		controller.pause().stop().destroy();
		alarm.operation.send();
		// Idling the main looper delivers the broadcast that the PendingIntent sent, so
		// AlarmReceive has run before the checks below.
		shadowOf(Looper.getMainLooper()).idle();

		Notification reminder = notifications(activity).getNotification(1);
		assertEquals("무한의 계단", shadowOf(reminder).getContentTitle());
		assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(UnityPlayerNativeActivity.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

		activity.clearAlarm();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void reminderIsDroppedWhileGameRunsButNotificationsAreCleared() {
		UnityPlayerNativeActivity activity = UnityPlayerNativeActivityTest.launch().get();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification is posted first so the empty result shows that the receiver cleared
		// existing notifications, not merely that it posted none.
		nm.notify(0, new Notification());

		// Called directly with a null intent, so this path passes only if the receiver never reads
		// its intent.
		new AlarmReceive().onReceive(activity, null);

		assertTrue(notifications(activity).getAllNotifications().isEmpty());
	}
}
