package com.selvovel.candlelight;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
