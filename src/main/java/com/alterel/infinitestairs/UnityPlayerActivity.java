/*
 * Declares UnityPlayerActivity as a member-less subclass of UnityPlayerNativeActivity.
 */
package com.alterel.infinitestairs;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
