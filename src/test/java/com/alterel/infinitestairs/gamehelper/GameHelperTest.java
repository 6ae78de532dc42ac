/*
 * Tests GameHelper's user-initiated sign-in against a Robolectric activity, recording the
 * listener's calls in events. failUserSignIn first shows that a failure with no user request is
 * reported at once. It then starts a user sign-in whose failure opens the resolution screen. The
 * two tests answer that screen with OK, which reconnects and reports success, or with cancel,
 * which reports failure.
 */
package com.alterel.infinitestairs.gamehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final GameHelper helper = new GameHelper(activity, GameHelper.CLIENT_GAMES);
	private final List<String> events = new ArrayList<String>();

	/** The user asks to sign in and Play services answers that sign-in needs its resolution. */
	private void failUserSignIn() {
		helper.setup(new GameHelper.GameHelperListener() {
			public void onSignInSucceeded() {
				events.add("succeeded");
			}

			public void onSignInFailed() {
				events.add("failed");
			}
		});
		// No user sign-in is pending yet, so this failure goes straight to the listener as
		// "failed".
		helper.onConnectionFailed(new ConnectionResult(4, null));
		assertEquals(List.of("failed"), events);
		events.clear();

		helper.beginUserInitiatedSignIn();
		// Drops the connection the sign-in just started, so the later isSignedIn check depends on
		// the reconnect after the resolution.
		helper.getApiClient().disconnect();
		PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("resolve"), 0);
		helper.onConnectionFailed(new ConnectionResult(4, resolution));
		// The resolution's IntentSender was started with RC_RESOLVE, and the listener heard
		// nothing because onConnectionFailed returned early.
		assertEquals(resolution.getIntentSender(), shadowOf(activity).getLastIntentSenderRequest().intentSender);
		assertEquals(GameHelper.RC_RESOLVE, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		assertTrue(events.isEmpty());
	}

	@Test
	public void resolvedSignInReconnects() {
		failUserSignIn();
		helper.onActivityResult(GameHelper.RC_RESOLVE, Activity.RESULT_OK, null);
		// Idling lets the reconnect deliver onConnected, which reports success to the listener.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(helper.isSignedIn());
		assertEquals(List.of("succeeded"), events);
	}

	@Test
	public void cancelledResolutionReportsFailure() {
		failUserSignIn();
		helper.onActivityResult(GameHelper.RC_RESOLVE, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(helper.isSignedIn());
		assertEquals(List.of("failed"), events);
	}
}
