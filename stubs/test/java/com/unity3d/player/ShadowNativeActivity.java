package com.unity3d.player;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the engine's native library: NativeActivity.onCreate loads it through dalvik's
 * class loader, which Robolectric has not, so only Activity.onCreate runs.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity nativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		Shadow.directlyOn(nativeActivity, Activity.class, "onCreate",
				ClassParameter.from(Bundle.class, savedInstanceState));
	}
}
