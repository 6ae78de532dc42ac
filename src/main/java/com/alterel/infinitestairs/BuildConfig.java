package com.alterel.infinitestairs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
