package com.obtalia.menamourad;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
