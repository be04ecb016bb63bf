package com.lorvenia.pencilcamerahd.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
