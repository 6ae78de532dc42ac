package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner (an ad service, not rebuilt): it stays invisible until an
 * ad loads; each load is logged and completes later on the main looper, as a network load would.
 */
public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setVisibility(INVISIBLE);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + request);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Always loads; never reports failure like real banners.
				listener.onAdLoaded();
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}
}
