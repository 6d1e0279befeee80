package com.ralvador.library.ratemyapp;

public final class R {
    public static final class anim {
        public static final int bounce_down=0x7f040001;
        public static final int bounce_up=0x7f040002;
    }
    public static final class drawable {
        public static final int bg_dialog=0x7f020001;
        public static final int five_star=0x7f020003;
        public static final int ic_action_search=0x7f020005;
        public static final int rating=0x7f020008;
        public static final int smile_48=0x7f02000b;
    }
    public static final class id {
        public static final int app_title=0x7f0b0009;
        public static final int do_not_show=0x7f0b000d;
        public static final int imageView1=0x7f0b0008;
        public static final int image_rate=0x7f0b000b;
        public static final int line=0x7f0b000a;
        public static final int message=0x7f0b000c;
    }
    public static final class layout {
        public static final int dialog=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int dialog_message=0x7f070001;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int DialogAnimation=0x7f080001;
    }
}
