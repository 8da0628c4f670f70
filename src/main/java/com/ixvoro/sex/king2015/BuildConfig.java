package com.ixvoro.sex.king2015;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
