package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK's session (a sign-in service, not rebuilt): opening the active
 * session opens it at once and reports the opened state to the callback.
 */
public class Session {
	private static Session activeSession;
	private SessionState state = SessionState.CREATED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		// Opens at once, without the SDK's login flow.
		activeSession.state = SessionState.OPENED;
		callback.call(activeSession, activeSession.state, null);
		return activeSession;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public String getAccessToken() {
		return null;
	}
}
