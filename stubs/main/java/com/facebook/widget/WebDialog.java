/*
 * Shows the feed parameters as "key: value" text, not the SDK's web page; the session and listener
 * are ignored.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

/** Stand-in for the Facebook SDK's web dialog: a Dialog that shows the feed's parameters. */
public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, Bundle params) {
		super(context);
		StringBuilder text = new StringBuilder();
		for (String key : params.keySet()) {
			text.append(key).append(": ").append(params.getString(key)).append('\n');
		}
		TextView view = new TextView(context);
		view.setId(android.R.id.message);
		view.setText(text);
		setContentView(view);
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params);
		}
	}
}
