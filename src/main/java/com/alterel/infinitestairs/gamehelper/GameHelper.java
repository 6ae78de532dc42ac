/*
 * Keeps one GoogleApiClient for the activity and reports each connection outcome to a single
 * listener. setup must run first, because it builds the client that every other method uses;
 * calling anything else before it throws a NullPointerException. beginUserInitiatedSignIn sets a
 * flag that lets onConnectionFailed open Play services' resolution screen for result RC_RESOLVE.
 * onActivityResult then reconnects on RESULT_OK or reports failure. Every reported outcome clears
 * the flag, so a later automatic failure is reported again instead of resolved.
 */
package com.alterel.infinitestairs.gamehelper;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs in to Play Games with the activity's lifecycle: connects on start, disconnects on stop, and
 * resolves a failed connection only when the user asked to sign in.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	public static final int CLIENT_GAMES = 0x01;
	static final int RC_RESOLVE = 9001;

	public interface GameHelperListener {
		void onSignInSucceeded();
		void onSignInFailed();
	}

	private Activity mActivity;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	/**
	 * Set only by beginUserInitiatedSignIn and cleared on success, cancel or reported failure. A
	 * resolution screen therefore opens at most once for each user request.
	 */
	private boolean mUserInitiatedSignIn = false;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void onStart(Activity activity) {
		// Replaces the stored activity so that a later resolution is started from the activity
		// that is running now.
		mActivity = activity;
		mGoogleApiClient.connect();
	}

	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		// Already connected: success is reported at once, no second connect is made and the flag
		// stays unset.
		if (mGoogleApiClient.isConnected()) {
			mListener.onSignInSucceeded();
			return;
		}
		mUserInitiatedSignIn = true;
		mGoogleApiClient.connect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with any other request code belong to other screens and are left untouched here.
		if (requestCode != RC_RESOLVE) return;
		if (resultCode == Activity.RESULT_OK) {
			mGoogleApiClient.connect();
		} else {
			mUserInitiatedSignIn = false;
			mListener.onSignInFailed();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mUserInitiatedSignIn = false;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d("GameHelper", "connection failed: " + result.getErrorCode());
		if (mUserInitiatedSignIn && result.hasResolution()) {
			try {
				// Returns without calling the listener, because the outcome arrives later through
				// onActivityResult with RC_RESOLVE.
				result.startResolutionForResult(mActivity, RC_RESOLVE);
				return;
			} catch (IntentSender.SendIntentException e) {
				Log.d("GameHelper", "resolution could not start", e);
			}
		}
		mUserInitiatedSignIn = false;
		mListener.onSignInFailed();
	}
}
