package com.facebook;

import android.util.Log;

import com.facebook.model.GraphUser;

/** Stand-in for the Facebook SDK's Graph request: the "me" request logs and calls back with a user. */
public class Request {
	private final GraphUserCallback callback;

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request(GraphUserCallback callback) {
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(callback);
	}

	public void executeAsync() {
		Log.i("Request", "me");
		// Calls back at once, not asynchronously.
		callback.onCompleted(new GraphUser() {}, new Response());
	}
}
