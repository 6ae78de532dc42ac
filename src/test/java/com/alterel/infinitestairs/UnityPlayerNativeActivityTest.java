/*
 * Holds the helpers the other activity tests import, logs and launch, and tests launch and
 * teardown. launch resolves the package's launcher intent, checks that it names
 * UnityPlayerNativeActivity, and takes the activity through create, start and resume with
 * Robolectric's setup. The first test follows one activity from launch through input and through
 * pause, resume, stop and destroy. At launch it sends the device language and ID to Unity and
 * signs in. The second test checks the language tag sent for each locale.
 */
package com.alterel.infinitestairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {

	/**
	 * Collects the message text of each entry logged under the tag, in order, so tests can compare
	 * recorded calls as plain strings.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static ActivityController<UnityPlayerNativeActivity> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.alterel.infinitestairs");
		// Fails early if the manifest's launcher activity is not this class, since every test
		// depends on launching it.
		assertEquals(UnityPlayerNativeActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class, launcher).setup();
	}

	@Test
	public void launchShowsUnityViewSendsDeviceInfoAndSignsIn() {
		ActivityController<UnityPlayerNativeActivity> controller = launch();
		UnityPlayerNativeActivity activity = controller.get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		List<String> unity = logs("UnityPlayer");
		assertTrue(unity.contains("UnitySendMessage GameCenter.DeviceLanguages(en)"));
		// The SetDeviceID message must come directly after DeviceLanguages in the Unity log.
		String deviceId = unity.get(unity.indexOf("UnitySendMessage GameCenter.DeviceLanguages(en)") + 1);
		// The ID must be a lowercase hex UUID in groups of 8, 4, 4, 4 and 12 digits.
		assertTrue(deviceId, deviceId.matches(
				"UnitySendMessage GameCenter\\.SetDeviceID\\([0-9a-f]{8}-([0-9a-f]{4}-){3}[0-9a-f]{12}\\)"));
		assertTrue(activity.mGameHelper.isSignedIn());
		assertTrue(UnityPlayerNativeActivity.isRunningActivity);

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		controller.pause().resume().pause().stop().destroy();
		unity = logs("UnityPlayer");
		// Exactly two injectEvent lines, one for the back key and one for the touch, show that
		// both reached the Unity player.
		assertEquals(2, unity.stream().filter(m -> m.startsWith("injectEvent")).count());
		assertTrue(unity.containsAll(List.of("pause", "resume", "quit")));
		assertTrue(!activity.mGameHelper.isSignedIn());
		assertTrue(!UnityPlayerNativeActivity.isRunningActivity);
	}

	@Test
	public void deviceLanguageUsesScriptTagsForChineseOnly() {
		// zh-rCN maps to zh-Hans and zh-rTW maps to zh-Hant, while ko passes through as it is.
		String[][] cases = { { "zh-rCN", "zh-Hans" }, { "zh-rTW", "zh-Hant" }, { "ko", "ko" } };
		for (String[] c : cases) {
			RuntimeEnvironment.setQualifiers(c[0]);
			// Clears the log so the check sees only this launch's messages and not those of the
			// previous case.
			ShadowLog.clear();
			launch();
			assertTrue(c[0], logs("UnityPlayer").contains("UnitySendMessage GameCenter.DeviceLanguages(" + c[1] + ")"));
		}
	}
}
