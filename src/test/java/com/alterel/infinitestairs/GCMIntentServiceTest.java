/*
 * Tests GCMIntentService by running each push intent through Robolectric's IntentService
 * controller, then inspecting what it broadcast, toasted and notified. Registration,
 * unregistration, deleted-message and error events each broadcast a DISPLAY_MESSAGE text. All of
 * these except errors also clear notifications and send a badge-count broadcast. Plain messages
 * toast their text, reset the badge to 0 and post notification 0, whose tap target depends on the
 * p and d extras.
 */
package com.alterel.infinitestairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	private static final String DISPLAY_MESSAGE = "com.google.android.gcm.InfiniteStaircases.app.DISPLAY_MESSAGE";
	private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Builds a c2dm intent for an action such as REGISTRATION or RECEIVE. Extras come as key,
	 * value pairs, so an odd count throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Intent gcm(String action, String... extras) {
		Intent intent = new Intent("com.google.android.c2dm.intent." + action);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	private void deliver(Intent intent) {
		// handleIntent runs onHandleIntent on the test thread. Idling the main looper afterwards
		// runs anything the service posted there, such as its toast.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent lastBroadcast(String action) {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Scans from the newest broadcast backwards, so the latest match wins; null means no
		// broadcast had that action.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (action.equals(sent.get(i).getAction())) return sent.get(i);
		}
		return null;
	}

	@Test
	public void registrationEventsAreDisplayedAndClearTheBadge() {
		String[][] cases = {
				{ "REGISTRATION", "registration_id", "reg-1", app.getString(R.string.gcm_registered) },
				{ "REGISTRATION", "unregistered", "com.alterel.infinitestairs", app.getString(R.string.gcm_unregistered) },
				{ "RECEIVE", "message_type", "deleted_messages", "The server deleted 5 pending messages." },
				{ "REGISTRATION", "error", "ACCOUNT_MISSING", "Push message error: ACCOUNT_MISSING" },
				{ "REGISTRATION", "error", "SERVICE_NOT_AVAILABLE", "Recoverable push message error: SERVICE_NOT_AVAILABLE" } };
		for (String[] c : cases) {
			// A fresh notification before each case lets the count below show whether this event
			// cleared it: 0 if cleared, 1 if kept.
			nm.notify(1, new Notification());
			// Clears earlier broadcasts so a BADGE intent from the previous case cannot satisfy
			// this one.
			shadowOf(app).clearBroadcastIntents();
			// total_deleted 5 is added to every case but only matters for deleted_messages, which
			// produces "The server deleted 5 pending messages."
			deliver(gcm(c[0], c[1], c[2], "total_deleted", "5"));
			assertEquals(c[3], lastBroadcast(DISPLAY_MESSAGE).getStringExtra("Message"));
			// Rows whose extra key is "error" expect the notification kept and no badge broadcast;
			// every other row expects both the clear and the badge.
			boolean badged = !c[1].equals("error");
			assertEquals(badged ? 0 : 1, shadowOf(nm).size());
			assertEquals(badged, lastBroadcast(BADGE) != null);
		}
	}

	@Test
	public void messageShowsToastBadgeAndNotificationOpeningTheGame() {
		deliver(gcm("RECEIVE", "message", "New stairs!"));

		assertEquals("New stairs!", ShadowToast.getTextOfLatestToast());
		Intent badge = lastBroadcast(BADGE);
		assertEquals(0, badge.getIntExtra("badge_count", -1));
		assertEquals("com.alterel.infinitestairs", badge.getStringExtra("badge_count_package_name"));
		assertEquals(UnityPlayerNativeActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
		Notification notification = shadowOf(nm).getNotification(0);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
		assertEquals("New stairs!", shadowOf(notification).getContentText());
		assertEquals(UnityPlayerNativeActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void messageExtrasChooseTheTapTargetOrNoNotification() {
		// A p extra makes the notification open that URL with ACTION_VIEW instead of opening the
		// game.
		deliver(gcm("RECEIVE", "message", "Event", "p", "http://example.com/event"));
		Intent tap = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("http://example.com/event", tap.getDataString());

		// A d extra still toasts its text, but afterwards no notification 0 exists, not even the
		// one the first delivery posted.
		deliver(gcm("RECEIVE", "message", "Data", "d", "payload"));
		assertEquals("Data", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(nm).getNotification(0));
	}
}
