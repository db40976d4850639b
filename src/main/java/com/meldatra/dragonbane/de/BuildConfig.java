package com.meldatra.dragonbane.de;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
