/*
 * Tests the methods the Unity game calls on UnityPlayerNativeActivity: a message box, the store
 * review link, sharing and Facebook feed posting. Each is checked through Robolectric's record of
 * dialogs and started activities. Sharing goes through a chooser whose inner ACTION_SEND carries
 * the text with the store link and a title image in the external cache, picked by the number
 * argument. Facebook posting runs against the Session and WebDialog stubs, which open at once and
 * show the feed as text.
 */
package com.alterel.infinitestairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	private static final String STORE = "http://play.google.com/store/apps/details?id=com.alterel.infinitestairs";

	/**
	 * JUnit makes a new instance for each test method, so every test works on a freshly launched
	 * activity.
	 */
	private final UnityPlayerNativeActivity activity = UnityPlayerNativeActivityTest.launch().get();

	@Test
	public void messageBoxShowsTextWithOk() {
		activity.AndroidMessageBox("Saved!");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Saved!", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
	}

	@Test
	public void reviewOpensStorePage() {
		activity.AndroidReview();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.alterel.infinitestairs", intent.getDataString());
	}

	private Intent shared(String msg, int number) {
		activity.AndroidShare(msg, number);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareSendsTitleImageAndStoreLink() {
		Intent send = shared("My record: 120", 1);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The text is the message, a newline, then "GOOGLE PLAY  - " with two spaces before the
		// dash, then the http store link.
		assertEquals("My record: 120\nGOOGLE PLAY  - " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
		File image = new File(activity.getExternalCacheDir(), "share_ko_title.PNG");
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A non-empty file shows the image was actually written to disk, not only named in the
		// Uri.
		assertTrue(image.length() > 0);
	}

	@Test
	public void shareFallsBackToEnglishImage() {
		// With number 9 the English title image is used, whereas number 1 above gave the ko image.
		Uri stream = shared("hi", 9).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("share_en_title.PNG", stream.getLastPathSegment());
	}

	private String feedShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void facebookOpensSessionThenShowsFeed() {
		// Clears the stub's static session so this call starts with none and has to open one.
		ReflectionHelpers.setStaticField(Session.class, "activeSession", null);
		activity.AndroidFaceBook("http://pic", "http://app", "Infinite", "Climb", "Best stairs");
		assertTrue(Session.getActiveSession().isOpened());
		// The stub Request logs one "me" line for each executeAsync, so a single entry means the
		// user was fetched exactly once.
		assertEquals(1, UnityPlayerNativeActivityTest.logs("Request").size());
		String feed = feedShown();
		for (String line : new String[] { "name: Infinite", "caption: Climb", "description: Best stairs",
				"link: " + STORE, "picture: http://pic" }) {
			// Each expected line ends in a newline, so "name: Infinite" cannot pass by matching
			// only the start of a longer value.
			assertTrue(feed, feed.contains(line + "\n"));
		}
	}

	@Test
	public void facebookWithOpenSessionShowsFeedAtOnce() {
		activity.AndroidFaceBook("p", "a", "first", "c", "d");
		// The first call opened the session. The count taken here lets the second call prove that
		// no new Request is sent while a session is open.
		int requests = UnityPlayerNativeActivityTest.logs("Request").size();
		activity.AndroidFaceBook("p", "a", "second", "c", "d");
		assertEquals(requests, UnityPlayerNativeActivityTest.logs("Request").size());
		assertTrue(feedShown().contains("name: second\n"));
	}
}
