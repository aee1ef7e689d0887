package com.SyraTro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
