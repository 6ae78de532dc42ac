/*
 * Hosts the Unity game in a native Android activity and connects it to Google Play Games, Facebook
 * feed posting, AdMob banner and interstitial ads, Umeng analytics, image sharing and a once-a-day
 * reminder alarm. onCreate must run first: it builds uiHelper, mGameHelper and mUnityPlayer, and
 * later lifecycle, input and service methods use all three. Lifecycle callbacks and key, touch and
 * motion events are forwarded to the UnityPlayer. Play Games calls check mGameHelper.isSignedIn()
 * and otherwise start a sign-in. postToWall stores the message array in _fbDialogMsgList for
 * _publishFeedDialog to read once a Facebook session is open.
 */
package com.alterel.infinitestairs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alterel.infinitestairs.gamehelper.GameHelper;
import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UnityPlayerNativeActivity extends NativeActivity
{
	protected UnityPlayer mUnityPlayer;

	private UiLifecycleHelper uiHelper;
	/**
	 * Static reference set in onCreate; used as the context for the AdView and the Facebook feed
	 * dialog.
	 */
	private static Activity actInstance;
	/**
	 * Feed fields by position: 0 picture URL, 1 app URL (not read), 2 name, 3 caption, 4
	 * description; must hold at least five entries before _publishFeedDialog runs.
	 */
	private String[] _fbDialogMsgList;
	
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	private AdView _adView;
	private final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public Handler mHandler = null;
	private LinearLayout _adViewLayout;
	/**
	 * Becomes true on the first successful banner load, so the show-and-raise steps in onAdLoaded
	 * happen only once.
	 */
	private boolean _isAdStart = false;
	boolean isRestore = false;
	private InterstitialAd _interstitial;
	/**
	 * True from the end of onCreate until onDestroy, and static so it can be read without an
	 * activity instance.
	 */
	public static boolean isRunningActivity = false;
	
	ArrayList<String> inappCodeList = new ArrayList<String>();
	Map<String, String> mapInappTitle = new HashMap<String, String>();
	Map<String, String> mapInappDescription = new HashMap<String, String>();
	Map<String, String> mapInappPrice = new HashMap<String, String>();
	Map<String, String> mapCurrencyCode = new HashMap<String, String>();
	
	
	// Android Lifecycle ---------->>
	GameHelper mGameHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		// Window features must be requested before the content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);

		actInstance = this;
		
		// Sign-in results arrive through the listener below, which only logs; isSignedIn() is what
		// the leaderboard and achievement methods check later.
		mGameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener(){
			@Override
			public void onSignInSucceeded() {
				Log.d("", "LOGIN SUCCESS");
				
			}

			@Override
			public void onSignInFailed() {
				Log.d("", "LOGIN FAILED");
				
			}
		};
		mGameHelper.setup(listener);
		
		Locale locale = getResources().getConfiguration().locale;

		// Passing null to takeSurface gives the window surface back to normal view drawing, so the
		// UnityPlayer view set below draws instead of the native activity.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// The status bar is hidden unless Unity's settings hold hide_status_bar as false; when the
		// key is missing the default is true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// The banner layout is added on top of the Unity view after setContentView, so the ad
		// overlays the game.
		_loadBanner();
		_loadInterstitial();

		isRunningActivity = true;
		
		String strLanguage = getString(R.string.language_code);
		
		// The language_code resource decides only the two Chinese variants, e.g. "zh-tw" becomes
		// "zh-Hant"; any other value is ignored and the device locale language such as "en" is
		// sent.
		if(strLanguage.equals("zh-cn"))
			strLanguage = "zh-Hans";
		else if(strLanguage.equals("zh-tw"))
			strLanguage = "zh-Hant";
		else
			strLanguage = locale.getLanguage();
		
		Log.d("Unity", "----Language : " + strLanguage );
		UnityPlayer.UnitySendMessage("GameCenter", "DeviceLanguages", strLanguage );
		UnityPlayer.UnitySendMessage("GameCenter", "SetDeviceID", getUUID() );
	}

	void AndroidMessageBox(final String message) 
	{
	    runOnUiThread(new Runnable() {

	        public void run() {
	            AlertDialog.Builder dialog = new AlertDialog.Builder(UnityPlayerNativeActivity.this);
	            dialog.setMessage(message);
	            dialog.setPositiveButton("OK", null);
	            dialog.show();
	        }
	    });
	}
	
	/**
	 * Builds a stable device identifier from telephony and Settings.Secure values without storing
	 * it; it is recomputed on each call.
	 */
	public String getUUID() {
		  final TelephonyManager tm = (TelephonyManager) this.getBaseContext()
		 .getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidID;
		// String concatenation turns a null result into "null", so hashCode() below never runs on
		// null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidID = "" + android.provider.Settings.Secure.getString(
		    this.getContentResolver(),
		    android.provider.Settings.Secure.ANDROID_ID);

		// The Android ID hash fills the high 64 bits; the low 64 bits put the device ID hash in
		// their upper half and OR in the SIM serial hash.
		UUID deviceUUID = new UUID(androidID.hashCode(),
		    ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUUID.toString();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("", "onActivityResult Start !");
		super.onActivityResult(requestCode, resultCode, data);
		// Both helpers get every result; each acts only on the request codes it started, e.g. the
		// Play Games screens opened here with code 0.
		mGameHelper.onActivityResult(requestCode, resultCode, data);
		
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
						Log.d("", "FACEBOOK error : " + error.toString());
					}

					@Override
					public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
						Log.d("", "FACEBOOK onComplete");
					}
				});

	}
	
	public void onStart() {
		super.onStart();
		mGameHelper.onStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		mGameHelper.onStop();
	}
	
	// ---------->>
	public void moveReviewPage() {
		String pkg = getPackageName();
		Intent mIntent = new Intent(Intent.ACTION_VIEW);
		// Opens this app's own Play Store listing, since the id comes from getPackageName().
		mIntent.setData(Uri.parse("market://details?id=" + pkg)); // Google Play market URI
		startActivity(mIntent);
	}
	
	public void AndroidReview() {		
		Log.d("Unity", "moveReviewPage" );
		moveReviewPage();		
	}
	
	public void AndroidShowCloseAd() {}
	
	
	
	// Facebook feed ---------->>
	public void postToWall(String [] feedDialogMsgList) {
		try {
			_fbDialogMsgList = feedDialogMsgList;
			Session session = Session.getActiveSession();
			// With no open session, openActiveSession may show the Facebook login UI; the dialog
			// is published only after the session opens and the "me" request completes.
			if (session == null || !session.isOpened()) {
				Session.openActiveSession(this, true, new Session.StatusCallback() {
					// callback when session changes state
					@Override
					public void call(Session session, SessionState state, Exception exception) {
						if (state.isOpened()) {
							session.getAccessToken();
							Request.newMeRequest(session, new Request.GraphUserCallback() {
								// callback after Graph API response with user object
								@Override
								public void onCompleted(GraphUser user, Response response) {
									// authenticated
									_publishFeedDialog();
								}
							}).executeAsync();
						}
					}
				});
			} else {
				_publishFeedDialog();
			}
		} catch (Exception e) {
			Log.d("FaceBook", "E :" + e.toString());
		}
		
	}
	
	private void _publishFeedDialog(){
			// WebDialog is a UI component, so it is built and shown on the UI thread even when
			// postToWall is called from another thread.
			runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String sFeedImgURL = _fbDialogMsgList[0];
				// The link is always this app's store page built from the package name; the app
				// URL passed from Unity is not used.
				String sFeedLinkURL = "http://play.google.com/store/apps/details?id=" + getPackageName();
				String sFeedLinkCaption = _fbDialogMsgList[2];	
				String sFeedName = _fbDialogMsgList[3];
				String sFeedDescription = _fbDialogMsgList[4];
					
				Bundle params = new Bundle();
				params.putString("name", sFeedLinkCaption);
				params.putString("caption", sFeedName);
				params.putString("description", sFeedDescription);
				params.putString("link", sFeedLinkURL);
				params.putString("picture", sFeedImgURL);
				
				WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(UnityPlayerNativeActivity.actInstance, 
						Session.getActiveSession(), params))
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {
							@Override
							public void onComplete(Bundle values, FacebookException error) {
							}
						}).build();
					feedDialog.show();
			}
		});			
	}
	
	// ---------->>
	public void AndroidSetAchievement(String achID){
		// Achievements unlock only when signed in; otherwise the call is dropped without retry or
		// sign-in.
		if(mGameHelper.isSignedIn()){
			Games.Achievements.unlock(mGameHelper.getApiClient(), achID);
		}
	}
	
	// ---------->>
	public void AndroidSetLeaderboard(int score){
		Log.d("Unity", "AndroidSetLeaderboard call" );
		if(mGameHelper.isSignedIn()){
			Games.Leaderboards.submitScore(mGameHelper.getApiClient(), "YOUR_LEADERBOARD_ID", score);
		}
	}
	
	public void AndroidShowLeaderboard(){
		if(mGameHelper.isSignedIn()){
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGameHelper.getApiClient(), "YOUR_LEADERBOARD_ID"), 0);
		}else {
			// When not signed in, this starts the interactive sign-in instead, and the leaderboard
			// is not shown afterwards; the caller must ask again.
			mGameHelper.beginUserInitiatedSignIn();
		}
	}
	// ---------->>
	public void AndroidSetLeaderboardTime(int score){
		if(mGameHelper.isSignedIn()){
			Games.Leaderboards.submitScore(mGameHelper.getApiClient(), "YOUR_TIME_LEADERBOARD_ID", score);
		}
	}
	
	public void AndroidShowLeaderboardTime(){
		if(mGameHelper.isSignedIn()){
			// Opens the list of all leaderboards rather than the time leaderboard that
			// AndroidSetLeaderboardTime submits to.
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGameHelper.getApiClient()), 0);	
		}else {
			mGameHelper.beginUserInitiatedSignIn();	
		}
	}
	
	// ---------->>
	public void AndroidShowAchievements(){
		if(mGameHelper.isSignedIn()){
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGameHelper.getApiClient()), 0);
		}else {
			mGameHelper.beginUserInitiatedSignIn();
		}
	}

	//Ad banner -------/////////////////////////
	private void _loadBanner() {
		// A full-screen layout with top and center gravity puts the banner at the top-center over
		// the game while leaving the rest transparent.
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setVerticalGravity(Gravity.TOP);
		layout.setHorizontalGravity(Gravity.CENTER);
		addContentView(layout, params);
		
		_adViewLayout = layout;

		_makeAdBanner();
	}
	private void _makeAdBanner() {
		_adView = new AdView(actInstance);
		_adView.setAdSize(AdSize.SMART_BANNER);
		_adView.setAdUnitId(AD_UNIT_ID);
		
		
		_adView.setAdListener(mAdListener);
		_adViewLayout.addView(_adView);
		
		String deviceID = _getDeviceID();
		
		
		
		// The emulator and this device's telephony ID are registered as test devices, so requests
		// from them get test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(deviceID).build();
		_adView.loadAd(adRequest);
	}
	
	AdListener mAdListener = new AdListener() {
		public void onAdLoaded() {
			if(!_isAdStart) {
				_adView.refreshDrawableState();
				_adView.setVisibility(View.VISIBLE);
				_adView.bringToFront();
				_isAdStart = true;
			}
		}
		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.d("", "BANNER ADS FAILED TO LOAD = " + errorCode);
			// Only the no-fill error starts a new request, right away and with the same
			// test-device setup; other error codes leave the banner empty.
			if(errorCode == AdRequest.ERROR_CODE_NO_FILL) {
				String deviceID = _getDeviceID();
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(deviceID).build();
				_adView.loadAd(adRequest);
			}
		}
	};


	private void _loadInterstitial() {
		String deviceID = _getDeviceID();
		_interstitial = new InterstitialAd(this);
		_interstitial.setAdUnitId(INTERSTITIAL_UNIT_ID);
		// Each call creates a new InterstitialAd and replaces _interstitial, so it should only be
		// called from the UI thread or from onCreate.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(deviceID).build();
		_interstitial.loadAd(adRequest);

	}
	private String _getDeviceID() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	public void showInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both branches start loading the next ad; when none was ready, Unity is also told
				// through GameCenter.reloadInterstitial.
				if(_interstitial.isLoaded()) {
					_interstitial.show();
					_loadInterstitial();
				}
				else {
					UnityPlayer.UnitySendMessage("GameCenter", "reloadInterstitial","");
					_loadInterstitial();
				}
			}
		});
	}	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}
	
	@Override protected void onDestroy () {
		// The Unity player is shut down before super.onDestroy, and isRunningActivity is cleared
		// before the Facebook helper is released.
		mUnityPlayer.quit();
		isRunningActivity = false;
		super.onDestroy();
		if (uiHelper != null) {
			uiHelper.onDestroy();
			uiHelper = null;
		}
	}

	@Override protected void onPause()
	{
		super.onPause();
		// Null checks keep these calls from failing if onCreate stopped before a helper or the ad
		// view was created.
		if (uiHelper != null) uiHelper.onPause();
		if (_adView != null) _adView.pause();
		if (mUnityPlayer != null) mUnityPlayer.pause();
		MobclickAgent.onPause(this);
	}
		
	@Override protected void onResume()
	{
		super.onResume();
		if (uiHelper != null) uiHelper.onResume();
		if (_adView != null) _adView.resume();
		if (mUnityPlayer != null) mUnityPlayer.resume();
		MobclickAgent.onResume(this);
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	// Pass multiple-action key events straight to UnityPlayer
	@Override public boolean dispatchKeyEvent(KeyEvent event)     { 
		// Only ACTION_MULTIPLE events go straight to Unity here; single key presses pass through
		// super and then reach onKeyDown and onKeyUp, which inject them.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
{
		return mUnityPlayer.injectEvent(event);
	}

	void AndroidFaceBook(String _picUrl, String _appUrl, String _name, String _caption, String _description){
		Log.d("Unity", "_picUrl : " + _picUrl );
		Log.d("Unity", "_appUrl : " + _appUrl );
		Log.d("Unity", "_name : " + _name );
		Log.d("Unity", "_caption : " + _caption );
		Log.d("Unity", "_description : " + _description );
		
		// The order matches the index layout of _fbDialogMsgList that _publishFeedDialog reads.
		String _msgList[] = new String[] {_picUrl, _appUrl, _name, _caption, _description};
		
		postToWall(_msgList);
	}
	
	void AndroidPublicKey(String publicKey){		
	}
	
	void AndroidRestore(){

		Log.d("Unity", "AndroidRestore!!!!");
		
	}
	
	void AndroidInApp(String pID){
		
		Log.d("Unity", "AndroidInApp!!!!" + pID);
		
	}
	
	void AndroidShowInterstitial() {
		Log.d("Unity", "showInterstitial !!!!");
		showInterstitial();
	}
	
	void AndroidShare( String msg, int number) {
		String imageName = "share_en_title.PNG";
		// Defaults to the English image, so numbers outside 0 to 4 share the English title.
		int imageID = R.drawable.share_en_title;
		
		Log.d("Unity", "Number : " + number);
		
		if(number == 0) {
			imageName = "share_en_title.PNG";
			imageID = R.drawable.share_en_title;
		}else if(number == 1) {
			imageName = "share_ko_title.PNG";
			imageID = R.drawable.share_ko_title;
		}else if(number == 2) {
			imageName = "share_ja_title.PNG";
			imageID = R.drawable.share_ja_title;
		}else if(number == 3) {
			imageName = "share_sch_title.PNG";
			imageID = R.drawable.share_sch_title;
		}else if(number == 4) {
			imageName = "share_tch_title.PNG";
			imageID = R.drawable.share_tch_title;
		}
		
		try{ 
	     Bitmap bm = BitmapFactory.decodeResource(getResources(), imageID);
			
	        // The image is written to the external cache dir so the share target can read it from
	        // a file URI; a failure here, such as a missing cache dir, is caught below and only
	        // printed.
	        String path = getExternalCacheDir().toString();
	        File file = new File(path,imageName);
	        FileOutputStream outStream = new FileOutputStream(file);
	        try {
	        	bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
	        	outStream.flush();
	        } finally {
	        	outStream.close();
	        }
	        Intent intent = new Intent(Intent.ACTION_SEND); 

			intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(file));
	        intent.setType("image/*");
	        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        intent.setType("text/plain");
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

	        // The message is followed by a new line and this app's store link built from the
	        // package name.
	        intent.putExtra(Intent.EXTRA_TEXT, msg+"\n"+"GOOGLE PLAY  - " + "http://play.google.com/store/apps/details?id=" + getPackageName());

	        startActivity(Intent.createChooser(intent, "Share using"));
	       } catch (Exception e){ 
	    	   e.printStackTrace();
	       }
	}
	
	void setNotification() {
		// Canceling first keeps a single pending reminder, since clearAlarm builds an equal
		// PendingIntent with the same receiver and request code 0.
		clearAlarm();
		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
    	
    	PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceive.class), PendingIntent.FLAG_UPDATE_CURRENT);
    	
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(System.currentTimeMillis());
		
		// next day at 19:00
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 19);
		
		calendar.set(Calendar.MINUTE, 00);
		calendar.set(Calendar.SECOND, 00);
		
    	// RTC_WAKEUP uses wall-clock time and can wake the device to deliver the broadcast to
    	// AlarmReceive.
    	alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
	}
	
	void clearAlarm() {
		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
    	
    	Intent iAlarmReceive = new Intent(this, AlarmReceive.class);
    	// FLAG_UPDATE_CURRENT returns the existing matching PendingIntent, so cancel removes the
    	// alarm that setNotification registered.
    	PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, iAlarmReceive, PendingIntent.FLAG_UPDATE_CURRENT);
    	alarmManager.cancel(pIntent);
	}

	private int tryAttachApplicationId(Intent shareIntent) {
		return 0;
	}
}
