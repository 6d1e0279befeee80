package com.selvovel.candlelight;

public final class R {
    public static final class anim {
        public static final int animation=0x7f040000;
        public static final int bounce_down=0x7f040001;
        public static final int bounce_up=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg_dialog=0x7f020001;
        public static final int candle_1=0x7f020002;
        public static final int five_star=0x7f020003;
        public static final int gear=0x7f020004;
        public static final int ic_action_search=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int promo=0x7f020007;
        public static final int rating=0x7f020008;
        public static final int skin1_candle=0x7f020009;
        public static final int smile_24=0x7f02000a;
        public static final int smile_48=0x7f02000b;
        public static final int smoke_1=0x7f02000c;
        public static final int smoke_10=0x7f02000d;
        public static final int smoke_11=0x7f02000e;
        public static final int smoke_12=0x7f02000f;
        public static final int smoke_13=0x7f020010;
        public static final int smoke_14=0x7f020011;
        public static final int smoke_15=0x7f020012;
        public static final int smoke_16=0x7f020013;
        public static final int smoke_17=0x7f020014;
        public static final int smoke_18=0x7f020015;
        public static final int smoke_19=0x7f020016;
        public static final int smoke_2=0x7f020017;
        public static final int smoke_20=0x7f020018;
        public static final int smoke_21=0x7f020019;
        public static final int smoke_22=0x7f02001a;
        public static final int smoke_3=0x7f02001b;
        public static final int smoke_4=0x7f02001c;
        public static final int smoke_5=0x7f02001d;
        public static final int smoke_6=0x7f02001e;
        public static final int smoke_7=0x7f02001f;
        public static final int smoke_8=0x7f020020;
        public static final int smoke_9=0x7f020021;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f0b0011;
        public static final int adView=0x7f0b0001;
        public static final int app_title=0x7f0b0009;
        public static final int candleImageView=0x7f0b0002;
        public static final int color_picker_view=0x7f0b000e;
        public static final int do_not_show=0x7f0b000d;
        public static final int flamImageView=0x7f0b0003;
        public static final int imageView1=0x7f0b0008;
        public static final int image_rate=0x7f0b000b;
        public static final int line=0x7f0b000a;
        public static final int linearLayout=0x7f0b0007;
        public static final int mainLayout=0x7f0b0000;
        public static final int message=0x7f0b000c;
        public static final int new_color_panel=0x7f0b0010;
        public static final int old_color_panel=0x7f0b000f;
        public static final int promo=0x7f0b0006;
        public static final int settings=0x7f0b0005;
        public static final int smokemageView=0x7f0b0004;
        public static final int support=0x7f0b0014;
        public static final int top_apps=0x7f0b0013;
        public static final int widget_button=0x7f0b0012;
    }
    public static final class integer {
        public static final int COLOR_BLACK=0x7f090000;
        public static final int COLOR_GREEN=0x7f090001;
        public static final int COLOR_TRANSPARENT=0x7f090002;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int admob_interstitial=0x7f030001;
        public static final int dialog=0x7f030002;
        public static final int dialog_color_picker=0x7f030003;
        public static final int widget_button_layout=0x7f030004;
    }
    public static final class menu {
        public static final int my_options_menu=0x7f0a0000;
    }
    public static final class raw {
        public static final int tune=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int blow_detection=0x7f070013;
        public static final int color1_summary=0x7f07000c;
        public static final int color1_title=0x7f07000b;
        public static final int color2_summary=0x7f07000e;
        public static final int color2_title=0x7f07000d;
        public static final int color3_summary=0x7f070010;
        public static final int color3_title=0x7f07000f;
        public static final int color4_summary=0x7f070012;
        public static final int color4_title=0x7f070011;
        public static final int content_description=0x7f070007;
        public static final int dialog_color_picker=0x7f070008;
        public static final int dialog_message=0x7f070001;
        public static final int hello_world=0x7f070002;
        public static final int menu_rate_app=0x7f070004;
        public static final int menu_settings=0x7f070003;
        public static final int menu_top_apps=0x7f070005;
        public static final int miscellaneous=0x7f070017;
        public static final int music_title=0x7f070014;
        public static final int play_music=0x7f070015;
        public static final int pref_category=0x7f07000a;
        public static final int press_color_to_apply=0x7f070009;
        public static final int rate=0x7f070019;
        public static final int reset=0x7f070018;
        public static final int sensitivity=0x7f070016;
        public static final int title_activity_main=0x7f070006;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int DialogAnimation=0x7f080001;
    }
    public static final class xml {
        public static final int app_live_wallpaper=0x7f050000;
        public static final int app_widget_provider_info=0x7f050001;
        public static final int settings=0x7f050002;
    }
}
