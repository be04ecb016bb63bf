package com.ixvodex.plugin;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class color {
        public static final int semi_transparent_grey=0x7f050000;
    }
    public static final class drawable {
        public static final int close=0x7f02000a;
    }
    public static final class id {
        public static final int web_view=0x7f0b0000;
    }
    public static final class layout {
        public static final int activity_ixvodex_app=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        /** Titles for activities
        */
        public static final int title_activity_ixvodex_app=0x7f060001;
        public static final int btn_close_desc=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
