/*
 * Tests the Play Games and ad methods on UnityPlayerNativeActivity through the log tags Games,
 * InterstitialAd, AdView and UnityPlayer. While signed in, achievement and leaderboard calls log
 * unlocks and scores, and the show calls start a Play Games screen for result with request code 0.
 * While signed out, submits log nothing and each show call starts a sign-in instead. The ad tests
 * cover the interstitial's load, show and reload cycle and how the banner reacts to load failures.
 */
package com.alterel.infinitestairs;

import static com.alterel.infinitestairs.UnityPlayerNativeActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesAndAdsTest {
	private final ActivityController<UnityPlayerNativeActivity> controller = UnityPlayerNativeActivityTest.launch();
	private final UnityPlayerNativeActivity activity = controller.get();

	private String nextScreen() {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		// Joins the action and the leaderboard_id extra, so a screen without that extra reads as
		// "<action> null".
		return started.intent.getAction() + " " + started.intent.getStringExtra("leaderboard_id");
	}

	@Test
	public void achievementsUnlockAndShowWhenSignedIn() {
		activity.AndroidSetAchievement("ACH_FIRST_CLIMB");
		activity.AndroidShowAchievements();
		assertEquals(List.of("unlock ACH_FIRST_CLIMB"), logs("Games"));
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS null", nextScreen());
	}

	@Test
	public void leaderboardsSubmitAndShowWhenSignedIn() {
		activity.AndroidSetLeaderboard(120);
		activity.AndroidSetLeaderboardTime(45);
		activity.AndroidShowLeaderboard();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD YOUR_LEADERBOARD_ID", nextScreen());
		activity.AndroidShowLeaderboardTime();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS null", nextScreen());
		assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 120", "submitScore YOUR_TIME_LEADERBOARD_ID 45"),
				logs("Games"));
	}

	@Test
	public void signedOutCallsSubmitNothingAndShowCallsSignIn() {
		// Stopping runs the helper's onStop, which disconnects the client, so the submits below
		// run signed out.
		controller.pause().stop();
		activity.AndroidSetAchievement("ACH_FIRST_CLIMB");
		activity.AndroidSetLeaderboard(120);
		activity.AndroidSetLeaderboardTime(45);
		assertTrue(logs("Games").isEmpty());

		Runnable[] shows = { activity::AndroidShowAchievements, activity::AndroidShowLeaderboard,
				activity::AndroidShowLeaderboardTime };
		for (Runnable show : shows) {
			// The previous iteration ended signed in, so each show call is disconnected first and
			// then starts from the signed-out state.
			activity.mGameHelper.onStop();
			show.run();
			// No screen may start while signed out. After idling, isSignedIn shows that the call
			// began a sign-in and that it connected.
			assertNull(shadowOf(activity).getNextStartedActivityForResult());
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(activity.mGameHelper.isSignedIn());
		}
	}

	@Test
	public void interstitialShowsWhenLoadedElseAsksUnityToReload() {
		activity.AndroidShowInterstitial();
		// The first call shows the ad loaded at launch and then loads a replacement, giving load,
		// show, load.
		assertEquals(List.of("loadAd AdRequest[emulator, null]", "show", "loadAd AdRequest[emulator, null]"),
				logs("InterstitialAd"));

		activity.AndroidShowInterstitial();
		assertEquals("show", logs("InterstitialAd").get(1));
		// Four entries with "show" still only at index 1 mean the second call showed nothing; it
		// logged one more entry and asked Unity's GameCenter to reload.
		assertEquals(4, logs("InterstitialAd").size());
		assertTrue(logs("UnityPlayer").contains("UnitySendMessage GameCenter.reloadInterstitial()"));
	}

	@Test
	public void bannerShowsOnFirstLoadAndRetriesOnlyNoFill() {
		// Child 1 of the content view is the banner's layout; the Unity view sits at child 0.
		ViewGroup bannerLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		AdView banner = (AdView) bannerLayout.getChildAt(0);
		// Already visible, because the stub AdView's first load completed during launch.
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Error 0 is not NO_FILL, so no retry is made and only the launch load is logged.
		activity.mAdListener.onAdFailedToLoad(0);
		assertEquals(1, logs("AdView").size());
		// Hidden by hand so the check below shows that the NO_FILL retry's load does not make the
		// banner visible again.
		banner.setVisibility(View.INVISIBLE);
		activity.mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, logs("AdView").size());
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}
}
