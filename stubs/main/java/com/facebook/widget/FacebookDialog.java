package com.facebook.widget;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's native dialog callbacks. */
public class FacebookDialog {
	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {
	}
}
