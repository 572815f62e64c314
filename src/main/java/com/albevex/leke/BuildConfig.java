package com.albevex.leke;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.albevex.leke";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "channel";
    public static final int VERSION_CODE = 104;
    public static final String VERSION_NAME = "1.0.4";
}
