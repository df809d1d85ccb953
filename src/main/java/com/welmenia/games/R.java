package com.welmenia.games;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131034145;

        public static int color1 = 2131034164;

        public static int color2 = 2131034165;

        public static int color3 = 2131034166;

        public static int color3sf = 2131034167;

        public static int ic_launcher_background = 2131034227;

        public static int purple_200 = 2131034892;

        public static int purple_500 = 2131034893;

        public static int purple_700 = 2131034894;

        public static int teal_200 = 2131034907;

        public static int teal_700 = 2131034908;

        public static int white = 2131034965;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int activate = 2131165304;

        public static int ic_baseline_ac_unit_24 = 2131165342;

        public static int ic_baseline_fact_check_24 = 2131165343;

        public static int ic_launcher_background = 2131165353;

        public static int ic_launcher_foreground = 2131165354;

        public static int img = 2131165363;

        public static int imgg = 2131165364;

        public static int imggg = 2131165365;

        public static int imgggg = 2131165366;

        public static int wassss = 2131165636;
    }

    public static final class font {
        private font() {
        }

        public static int limelight = 2131230720;
    }

    public static final class id {
        private id() {
        }

        public static int aaffssddf = 2131296270;

        public static int aghdfhkh = 2131296330;

        public static int agwdv = 2131296331;

        public static int ashfgj = 2131296343;

        public static int bdfhj = 2131296351;

        public static int bdfjhd = 2131296352;

        public static int bfgjk = 2131296356;

        public static int bhk = 2131296357;

        public static int chjsaghgh = 2131296384;

        public static int dfgrtu745623 = 2131296422;

        public static int dfsg43qgearg = 2131296423;

        public static int djaghjjj = 2131296432;

        public static int easfdgfhjj = 2131296445;

        public static int fhhkhk = 2131296461;

        public static int fhjklllll = 2131296462;

        public static int gdhfgj = 2131296479;

        public static int hjlasfghlahdj = 2131296491;

        public static int kdkjsshf = 2131296513;

        public static int kjfdf = 2131296514;

        public static int llakka = 2131296526;

        public static int slahafffd = 2131296686;

        public static int tvhgkl = 2131296767;
    }

    public static final class layout {
        private layout() {
        }

        public static int activi_main = 2131492892;

        public static int activit_main = 2131492893;

        public static int activity_main = 2131492894;

        public static int activity_main_activityy = 2131492895;

        public static int activity_main_activityyy = 2131492896;

        public static int activity_main_activityyyy = 2131492897;

        public static int alert_main = 2131492898;

        public static int alert_mains = 2131492899;

        public static int lsllsakage = 2131492920;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;

        public static int ic_launcher_foreground = 2131623937;

        public static int ic_launcher_round = 2131623938;
    }

    public static final class string {
        private string() {
        }

        public static int app_desc = 2131820573;

        public static int app_desc2 = 2131820574;

        public static int app_desc3n = 2131820575;

        public static int app_name = 2131820576;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_ChezGames = 2131886625;

        public static int akjfjgaf = 2131887207;

        public static int jkgl = 2131887208;

        public static int shhajdd = 2131887209;
    }

    public static final class xml {
        private xml() {
        }

        public static int pathsave = 2132017153;
    }
}
