/*
 * Handles GCMBaseIntentService callbacks for push registration, unregistration, messages, deleted
 * messages and errors. Each callback logs the event, and all but onMessage also send the text to
 * the UI as a DISPLAY_MESSAGE broadcast. An incoming message is passed to a static Handler that
 * shows it as a toast. The launcher badge is then reset to zero, which also cancels all earlier
 * notifications, and only after that is a new status-bar notification built from the message
 * extras. Registration, unregistration and deleted-message events reset the badge the same way.
 */
package com.alterel.infinitestairs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Hashtable;
import java.util.Map;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * A Handler built without a Looper binds to the thread that creates it when the class loads.
	 * handleMessage expects msg.obj to be a Hashtable with "message" and "context" entries, as
	 * _showMessage builds it.
	 */
	private static Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			Map<String, Object> map = (Hashtable<String, Object>) msg.obj;
			String message = (String) map.get("message");
			Toast.makeText((Context) map.get("context"), message, Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * The sender id comes from UnityPlayerNativeActivity.GCM_SENDER_ID.
	 */
	public GCMIntentService(){

		super(UnityPlayerNativeActivity.GCM_SENDER_ID);
	}

	public GCMIntentService(String senderId) {
		super(senderId);
	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCMBaseIntentService", "Device registered: regId = " + registrationId);
		displayMessage(context, getString(R.string.gcm_registered));		
		// A count of 0 also cancels every notification of this app inside generateBadgeCount.
		generateBadgeCount(context, 0);		
	}

	/**
	 * Method called on device unregistred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("GCMBaseIntentService", "Device unregistered");
		displayMessage(context, getString(R.string.gcm_unregistered));		
		generateBadgeCount(context, 0);		
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GCMBaseIntentService", "Received message");
		// BadgeCount stays 0, so each received message resets the badge and clears earlier
		// notifications.
		int BadgeCount = 0;
		
		String message = intent.getExtras().getString("message");
		
		_showMessage(context, message);
		
		// This order matters: generateBadgeCount with 0 calls cancelAll, so running it after
		// generateNotification would remove the new notification at once.
		generateBadgeCount(context, BadgeCount);		
		generateNotification(context, intent);
	}

	private void _showMessage(final Context context, final String message) {

		final Runnable r = new Runnable() {

			public void run() {

				final Map<String, Object> map = new Hashtable<String, Object>();

				final Message msg = new Message();				
				msg.what = 0;
				
				map.put("message", message);
				map.put("context", context);

				msg.obj = map;

				handler.sendMessage(msg); 
			}
		};

		// run() is called directly on the current thread; it only packages the message, and the
		// toast appears when the handler processes it.
		r.run();
	}
	
	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i("GCMBaseIntentService", "Received deleted messages notification");
		// The gcm_deleted resource is formatted with the number of deleted messages.
		String message = getString(R.string.gcm_deleted, total);
		displayMessage(context, message);		
		generateBadgeCount(context, 0);		
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		Log.i("GCMBaseIntentService", "Received error: " + errorId);
		displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i("GCMBaseIntentService", "Received recoverable error: " + errorId);
		displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// The return value, which is whether to retry, is left to the base class.
		return super.onRecoverableError(context, errorId);
	}































	/**      	 ---------------------------------			**/
	/**           	  ##	폰상태바 Notification			**/
	/**      		   ---------------------------------			**/

	/** Issues a notification to inform the user that server has sent a message. */
	private static void generateNotification(Context context, Intent intent) {

		int icon = R.drawable.app_icon;
		long when = System.currentTimeMillis();

		String message = intent.getExtras().getString("message");
		String DataUrl = intent.getExtras().getString("d");
		String ProvideUrl = intent.getExtras().getString("p");

		Intent p_intent;

		// When a "p" extra is present, it is parsed as a URI and opened with ACTION_VIEW;
		// otherwise tapping opens UnityPlayerNativeActivity.
		if(ProvideUrl != null)
		{
			p_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ProvideUrl));
		}
		else
		{
			p_intent = new Intent(context, UnityPlayerNativeActivity.class);
		}

		// A notification is posted only when there is no "d" extra; with a "d" value this method
		// shows nothing.
		if(DataUrl == null)
		{
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			Notification notification = new Notification(icon, message, when);
			
			notification.defaults = Notification.DEFAULT_SOUND;

			String title = context.getString(R.string.app_name);			

			// These flags are set on either intent, including the ACTION_VIEW one.
			p_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, p_intent, 0);

			notification.setLatestEventInfo(context, title, message, pendingIntent);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// Id 0 means each new message replaces the previous notification instead of stacking.
			notificationManager.notify( 0, notification );
		}
	}

	/** Indicate the number of new messages on the application's launcher icon. */
	static void generateBadgeCount(Context context, int badgecount) {		

		// The broadcast carries the count, the package name and the launcher activity class, so a
		// launcher listening for this action can badge the right icon.
		Intent BadgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");

		BadgeIntent.putExtra("badge_count", badgecount);	

		BadgeIntent.putExtra("badge_count_package_name", context.getPackageName());

		BadgeIntent.putExtra("badge_count_class_name", UnityPlayerNativeActivity.class.getName());

		context.sendBroadcast(BadgeIntent);

		// A zero count also clears the status bar, e.g. after registration or before onMessage
		// posts its new notification.
		if(badgecount == 0)
		{
			NotificationManager NM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NM.cancelAll();
		}
	}

	/**       	 --------------------------------- 			**/
	/**      			   폰상태바 Notification  종료			**/
	/**      		   ---------------------------------			**/
	  /**
	   * Notifies UI to display a message.
	   *
	   * @param context application's context.
	   * @param message message to be displayed.
	   */
	  static void displayMessage(Context context, String message) {
	    // Any receiver registered for this action reads the text from the "Message" extra, spelled
	    // with a capital M.
	    Intent intent = new Intent("com.google.android.gcm.InfiniteStaircases.app.DISPLAY_MESSAGE");
	    intent.putExtra("Message", message);
	    context.sendBroadcast(intent);
	  }
}
