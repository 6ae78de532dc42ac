/*
 * Receives a broadcast and first clears every notification this app has posted. Only when
 * UnityPlayerNativeActivity.isRunningActivity is false does it then show a toast and post a
 * status-bar notification that reopens UnityPlayerNativeActivity.
 */
package com.alterel.infinitestairs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.util.Random;

public class AlarmReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        // This runs before the running check, so old notifications are cleared even when the
        // activity is running and nothing new is shown.
        nm.cancelAll();
		
        if(UnityPlayerNativeActivity.isRunningActivity == false)
        {
        	String tickerText = "";
        	String contentTitle = "무한의 계단";
        	String contentText = "손가락은 다 풀리셨나요? 그럼 다시 한번 신기록에 도전해보세요.";

        	Random rand = new Random(); 

        	// nextInt(3) yields 0, 1 or 2, and only 0 swaps in the alternative text, so that text
        	// appears about one time in three.
        	int value = rand.nextInt(3);
        	if(value == 0){
        		contentText = "계단 오를 준비 완료! 자~ 출발!";
        	}
        	
        	Toast.makeText(context, contentText, Toast.LENGTH_LONG).show();
            
        	PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, UnityPlayerNativeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context);
            mCompatBuilder.setSmallIcon(R.drawable.app_icon);
            mCompatBuilder.setTicker(tickerText);
            mCompatBuilder.setContentTitle(contentTitle);
            mCompatBuilder.setContentText(contentText);
            mCompatBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            mCompatBuilder.setContentIntent(mPendingIntent);
            mCompatBuilder.setAutoCancel(true);
            // A later notify with id 1 replaces this notification, and setAutoCancel removes it
            // when the user taps it.
            nm.notify(1, mCompatBuilder.build());
        }
	}
}
