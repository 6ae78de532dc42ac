package com.facebook;

/** Stand-in for the Facebook SDK's session states. */
public enum SessionState {
	CREATED, OPENED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
