package com.telnetia.animalringtone;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f06003f;

        public static final int colorAccent = 0x7f060053;

        public static final int colorPrimary = 0x7f060054;

        public static final int colorPrimaryDark = 0x7f060055;

        public static final int gray = 0x7f0600a0;

        public static final int white = 0x7f06038b;

        public static final int white2 = 0x7f06038c;

        private color() {
        }
    }

    public static final class drawable {
        public static final int baseline_circle_notifications_24 = 0x7f080107;

        public static final int baseline_close_24 = 0x7f080108;

        public static final int baseline_close_24x = 0x7f080109;

        public static final int baseline_email_24 = 0x7f08010a;

        public static final int baseline_favorite_24c = 0x7f08010b;

        public static final int baseline_favorite_border_24 = 0x7f08010c;

        public static final int baseline_gamepad_24 = 0x7f08010d;

        public static final int baseline_hearing_24 = 0x7f08010e;

        public static final int baseline_info_24 = 0x7f08010f;

        public static final int baseline_menu_24 = 0x7f080110;

        public static final int baseline_network_check_24 = 0x7f080111;

        public static final int baseline_notifications_active_24 = 0x7f080112;

        public static final int baseline_pause_circle_outline_24 = 0x7f080113;

        public static final int baseline_person_24 = 0x7f080114;

        public static final int baseline_person_outline_24 = 0x7f080115;

        public static final int baseline_phonelink_ring_24 = 0x7f080116;

        public static final int baseline_play_circle_outline_24 = 0x7f080117;

        public static final int baseline_search_24 = 0x7f080119;

        public static final int baseline_speaker_phone_24 = 0x7f08011a;

        public static final int baseline_warning_24 = 0x7f08011b;

        public static final int baseline_watch_later_24 = 0x7f08011c;

        public static final int button_hover = 0x7f080126;

        public static final int dialogads = 0x7f08013f;

        public static final int dos = 0x7f080140;

        public static final int ic_launcher_background = 0x7f08014d;

        public static final int ic_launcher_foreground = 0x7f08014e;

        public static final int item_bg = 0x7f080158;

        public static final int kimicon = 0x7f080159;

        public static final int round1 = 0x7f0801a9;

        public static final int round2 = 0x7f0801aa;

        public static final int round3 = 0x7f0801ab;

        public static final int round4 = 0x7f0801ac;

        public static final int round5 = 0x7f0801ad;

        public static final int round6 = 0x7f0801ae;

        public static final int sample = 0x7f0801b0;

        public static final int spa_fix = 0x7f0801b8;

        private drawable() {
        }
    }

    public static final class id {
        public static final int RelativeLayout1 = 0x7f0a000c;

        public static final int action_search = 0x7f0a004a;

        public static final int action_setting = 0x7f0a004b;

        public static final int activity_main = 0x7f0a0050;

        public static final int header = 0x7f0a0155;

        public static final int imageView = 0x7f0a0168;

        public static final int imageView2 = 0x7f0a0169;

        public static final int imageView3 = 0x7f0a016a;

        public static final int imageView4 = 0x7f0a016b;

        public static final int imageView5 = 0x7f0a016c;

        public static final int imageView6 = 0x7f0a016d;

        public static final int imgClose = 0x7f0a0171;

        public static final int imgExit = 0x7f0a0173;

        public static final int imgFav = 0x7f0a0174;

        public static final int imgInfo = 0x7f0a0175;

        public static final int imgItem = 0x7f0a0176;

        public static final int imgNo = 0x7f0a0177;

        public static final int imgOpen = 0x7f0a0178;

        public static final int imgPlay = 0x7f0a0179;

        public static final int imgRate = 0x7f0a017a;

        public static final int imgSet = 0x7f0a017c;

        public static final int imgYes = 0x7f0a017d;

        public static final int layAds = 0x7f0a018f;

        public static final int layAds2 = 0x7f0a0190;

        public static final int layClose = 0x7f0a0191;

        public static final int layPlay = 0x7f0a0192;

        public static final int laySet = 0x7f0a0193;

        public static final int laySetAlarm = 0x7f0a0194;

        public static final int progress = 0x7f0a022d;

        public static final int recSound = 0x7f0a0233;

        public static final int setAlarm = 0x7f0a0259;

        public static final int setContact = 0x7f0a025a;

        public static final int setNotif = 0x7f0a025b;

        public static final int setRingtone = 0x7f0a025c;

        public static final int tabLayout = 0x7f0a0288;

        public static final int tbRate = 0x7f0a0297;

        public static final int tbYes = 0x7f0a0298;

        public static final int textView = 0x7f0a02a0;

        public static final int textView2 = 0x7f0a02a1;

        public static final int textView3 = 0x7f0a02a2;

        public static final int textView4 = 0x7f0a02a3;

        public static final int textView5 = 0x7f0a02a4;

        public static final int textView6 = 0x7f0a02a5;

        public static final int textView7 = 0x7f0a02a6;

        public static final int textView8 = 0x7f0a02a7;

        public static final int toolbar = 0x7f0a02b8;

        public static final int txtSound = 0x7f0a02c9;

        public static final int view2 = 0x7f0a02d5;

        public static final int view3 = 0x7f0a02d6;

        public static final int view4 = 0x7f0a02d7;

        public static final int visualizer = 0x7f0a02e0;

        public static final int webData = 0x7f0a02e1;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_contact = 0x7f0d001c;

        public static final int activity_main = 0x7f0d001d;

        public static final int activity_search = 0x7f0d001e;

        public static final int activity_splash = 0x7f0d001f;

        public static final int dialog_ads = 0x7f0d004a;

        public static final int dialog_ads3 = 0x7f0d004b;

        public static final int dialog_exit = 0x7f0d004c;

        public static final int dialog_info = 0x7f0d004d;

        public static final int dialog_open = 0x7f0d004e;

        public static final int dialog_setringtone = 0x7f0d004f;

        public static final int list_item = 0x7f0d0056;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 0x7f0f0002;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;

        public static final int ic_launcher_foreground = 0x7f100001;

        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int bestrap_ringtone1 = 0x7f120004;

        public static final int bestrap_ringtone10 = 0x7f120005;

        public static final int bestrap_ringtone11 = 0x7f120006;

        public static final int bestrap_ringtone12 = 0x7f120007;

        public static final int bestrap_ringtone13 = 0x7f120008;

        public static final int bestrap_ringtone14 = 0x7f120009;

        public static final int bestrap_ringtone15 = 0x7f12000a;

        public static final int bestrap_ringtone16 = 0x7f12000b;

        public static final int bestrap_ringtone17 = 0x7f12000c;

        public static final int bestrap_ringtone18 = 0x7f12000d;

        public static final int bestrap_ringtone19 = 0x7f12000e;

        public static final int bestrap_ringtone2 = 0x7f12000f;

        public static final int bestrap_ringtone20 = 0x7f120010;

        public static final int bestrap_ringtone21 = 0x7f120011;

        public static final int bestrap_ringtone22 = 0x7f120012;

        public static final int bestrap_ringtone23 = 0x7f120013;

        public static final int bestrap_ringtone24 = 0x7f120014;

        public static final int bestrap_ringtone25 = 0x7f120015;

        public static final int bestrap_ringtone26 = 0x7f120016;

        public static final int bestrap_ringtone27 = 0x7f120017;

        public static final int bestrap_ringtone28 = 0x7f120018;

        public static final int bestrap_ringtone29 = 0x7f120019;

        public static final int bestrap_ringtone3 = 0x7f12001a;

        public static final int bestrap_ringtone30 = 0x7f12001b;

        public static final int bestrap_ringtone31 = 0x7f12001c;

        public static final int bestrap_ringtone32 = 0x7f12001d;

        public static final int bestrap_ringtone33 = 0x7f12001e;

        public static final int bestrap_ringtone34 = 0x7f12001f;

        public static final int bestrap_ringtone35 = 0x7f120020;

        public static final int bestrap_ringtone36 = 0x7f120021;

        public static final int bestrap_ringtone4 = 0x7f120022;

        public static final int bestrap_ringtone5 = 0x7f120023;

        public static final int bestrap_ringtone6 = 0x7f120024;

        public static final int bestrap_ringtone7 = 0x7f120025;

        public static final int bestrap_ringtone8 = 0x7f120026;

        public static final int bestrap_ringtone9 = 0x7f120027;

        private raw() {
        }
    }

    public static final class string {
        public static final int admobappid = 0x7f13001e;

        public static final int alarm = 0x7f130055;

        public static final int app_name = 0x7f130057;

        public static final int confirm_exit = 0x7f13008b;

        public static final int confirm_exit_ = 0x7f13008c;

        public static final int contact_ringtone = 0x7f13008d;

        public static final int exit = 0x7f130091;

        public static final int load_ads = 0x7f13009c;

        public static final int no = 0x7f130105;

        public static final int notif = 0x7f130106;

        public static final int rate = 0x7f130119;

        public static final int ringtone = 0x7f13011a;

        public static final int sdk_key_applovin = 0x7f130122;

        public static final int wrong_pn = 0x7f1301c7;

        public static final int wrong_pn_description = 0x7f1301c8;

        public static final int yes = 0x7f1301c9;

        public static final int yes2 = 0x7f1301ca;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f14002d;

        public static final int AppTheme2 = 0x7f14002e;

        public static final int AppTheme3 = 0x7f14002f;

        public static final int ConflictDisplay = 0x7f140147;

        public static final int MyButton4 = 0x7f140160;

        public static final int MyCustomTabTextAppearance = 0x7f140161;

        public static final int SheetDialog = 0x7f1401c2;

        public static final int Theme_AppCompat_Translucent = 0x7f140252;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;

        public static final int data_extraction_rules = 0x7f160001;

        public static final int provider_paths = 0x7f160004;

        private xml() {
        }
    }
}
