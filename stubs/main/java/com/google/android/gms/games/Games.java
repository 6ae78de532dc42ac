package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games client (a sign-in service, not rebuilt): unlocks and scores are
 * logged, and the screens are Intents that name the screen and the leaderboard.
 */
public final class Games {
	private static final String TAG = "Games";
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static class Achievements {
		/**
		 * This stub accepts a client that is not connected, while Play Games throws
		 * IllegalStateException.
		 */
		public void unlock(GoogleApiClient client, String achievementId) {
			Log.i(TAG, "unlock " + achievementId);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	public static class Leaderboards {
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
					.putExtra("leaderboard_id", leaderboardId);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}
}
