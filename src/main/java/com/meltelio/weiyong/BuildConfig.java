package com.meltelio.weiyong;

public final class BuildConfig {
    /**
     * Compile-time constant, so code guarded by it is left out of builds while it is false.
     */
    public static final boolean DEBUG = false;
}
