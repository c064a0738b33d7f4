package com.lorvotro.memo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
