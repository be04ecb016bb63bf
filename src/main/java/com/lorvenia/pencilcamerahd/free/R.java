package com.lorvenia.pencilcamerahd.free;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f090000;
        public static final int ga_reportUncaughtExceptions=0x7f090001;
    }
    public static final class color {
        public static final int semi_transparent_grey=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int backcamera=0x7f020001;
        public static final int backcamera1=0x7f020002;
        public static final int background=0x7f020003;
        public static final int buybutton=0x7f020004;
        public static final int buybutton1=0x7f020005;
        public static final int camera=0x7f020006;
        public static final int camera1=0x7f020007;
        public static final int check=0x7f020008;
        public static final int check1=0x7f020009;
        public static final int close=0x7f02000a;
        public static final int cross=0x7f02000b;
        public static final int cross1=0x7f02000c;
        public static final int down=0x7f02000d;
        public static final int down1=0x7f02000e;
        public static final int edittext_bg=0x7f02000f;
        public static final int fb=0x7f020010;
        public static final int fb1=0x7f020011;
        public static final int filter_name_background=0x7f020012;
        public static final int frame=0x7f020013;
        public static final int frame_wait=0x7f020014;
        public static final int frontcamera=0x7f020015;
        public static final int frontcamera1=0x7f020016;
        public static final int gallery=0x7f020017;
        public static final int gallery1=0x7f020018;
        public static final int help=0x7f020019;
        public static final int helpoverlay=0x7f02001a;
        public static final int ic_action_search=0x7f02001b;
        public static final int ic_launcher=0x7f02001c;
        public static final int list=0x7f02001d;
        public static final int list1=0x7f02001e;
        public static final int mail=0x7f02001f;
        public static final int mail1=0x7f020020;
        public static final int nabi_tile_banner=0x7f020021;
        public static final int nearbyphotos=0x7f020022;
        public static final int nearbyphotos1=0x7f020023;
        public static final int pchd_0=0x7f020024;
        public static final int pchd_1=0x7f020025;
        public static final int pchd_10=0x7f020026;
        public static final int pchd_11=0x7f020027;
        public static final int pchd_12=0x7f020028;
        public static final int pchd_13=0x7f020029;
        public static final int pchd_14=0x7f02002a;
        public static final int pchd_15=0x7f02002b;
        public static final int pchd_16=0x7f02002c;
        public static final int pchd_2=0x7f02002d;
        public static final int pchd_3=0x7f02002e;
        public static final int pchd_4=0x7f02002f;
        public static final int pchd_5=0x7f020030;
        public static final int pchd_6=0x7f020031;
        public static final int pchd_7=0x7f020032;
        public static final int pchd_8=0x7f020033;
        public static final int pchd_9=0x7f020034;
        public static final int picker_background=0x7f020035;
        public static final int print=0x7f020036;
        public static final int print1=0x7f020037;
        public static final int print2=0x7f020038;
        public static final int record=0x7f020039;
        public static final int record1=0x7f02003a;
        public static final int record2=0x7f02003b;
        public static final int share=0x7f02003c;
        public static final int sleeping=0x7f02003d;
        public static final int sleeping1=0x7f02003e;
        public static final int slide1=0x7f02003f;
        public static final int slide2=0x7f020040;
        public static final int slide3=0x7f020041;
        public static final int slider=0x7f020042;
        public static final int slideshow=0x7f020043;
        public static final int slideshow1=0x7f020044;
        public static final int splash=0x7f020045;
        public static final int star=0x7f020046;
        public static final int star1=0x7f020047;
        public static final int trial_label=0x7f020048;
        public static final int up=0x7f020049;
        public static final int up1=0x7f02004a;
        public static final int web=0x7f02004b;
        public static final int web1=0x7f02004c;
    }
    public static final class id {
        public static final int action_settings=0x7f0b0002;
        public static final int slider1=0x7f0b0001;
        public static final int web_view=0x7f0b0000;
    }
    public static final class layout {
        public static final int activity_ixvodex_app=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int custom_seekbar=0x7f030002;
    }
    public static final class menu {
        public static final int about=0x7f0a0000;
    }
    public static final class raw {
        public static final int blackpencil=0x7f040000;
        public static final int canvas=0x7f040001;
        public static final int cryonomatic=0x7f040002;
        public static final int dirtysketch=0x7f040003;
        public static final int fragment_shader=0x7f040004;
        public static final int fragment_shader_legacy=0x7f040005;
        public static final int frog=0x7f040006;
        public static final int frozen=0x7f040007;
        public static final int golden_era=0x7f040008;
        public static final int grunge=0x7f040009;
        public static final int hipsterculture=0x7f04000a;
        public static final int lifeonmars=0x7f04000b;
        public static final int marble=0x7f04000c;
        public static final int oilpaint=0x7f04000d;
        public static final int pink=0x7f04000e;
        public static final int rumpledpaper=0x7f04000f;
        public static final int softpencil=0x7f040010;
        public static final int vertex_shader=0x7f040011;
        public static final int watercolor=0x7f040012;
        public static final int wood=0x7f040013;
        public static final int woodenfloor=0x7f040014;
    }
    public static final class string {
        public static final int about_info=0x7f06000f;
        public static final int about_other=0x7f060010;
        public static final int about_sleepasandroid=0x7f060012;
        public static final int about_us=0x7f06000e;
        public static final int about_wallpaper=0x7f060011;
        public static final int action_settings=0x7f06000c;
        public static final int app_name=0x7f060000;
        public static final int btn_close_desc=0x7f060002;
        public static final int ga_trackingId=0x7f06001b;
        public static final int get_inspired=0x7f060013;
        public static final int hello_world=0x7f06000d;
        public static final int menu_settings=0x7f06001d;
        public static final int noexternalstorage=0x7f060008;
        public static final int ok=0x7f06000a;
        public static final int package_unlocked_appoftheday=0x7f060017;
        public static final int package_unlocked_getmyapp=0x7f060019;
        public static final int package_unlocked_stelaapps=0x7f06001a;
        public static final int package_unlocked_svetandroida=0x7f060018;
        public static final int problem_report=0x7f060009;
        public static final int ratedialog_body=0x7f060004;
        public static final int ratedialog_later=0x7f060006;
        public static final int ratedialog_never=0x7f060007;
        public static final int ratedialog_ok=0x7f060005;
        public static final int ratedialog_title=0x7f060003;
        public static final int share_description=0x7f060016;
        public static final int share_image=0x7f060014;
        public static final int share_subject=0x7f060015;
        public static final int title_activity_about=0x7f06000b;
        public static final int title_activity_main=0x7f06001c;
        public static final int title_activity_ixvodex_app=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
