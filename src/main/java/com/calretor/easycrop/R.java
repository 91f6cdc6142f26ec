package com.calretor.easycrop;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int flip_hor = 2131230983;
        public static int flip_ver = 2131230984;
        public static int resize = 2131231225;
        public static int restore = 2131231226;
        public static int rot_left = 2131231228;
        public static int rot_right = 2131231229;

        private drawable() {
        }
    }

}
