package com.bytedance.metasec;

/**
 * 资源 id
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int just_now = 2131820627;
        public static final int minutes_ago = 2131820714;
        public static final int hours_ago = 2131820622;
        public static final int app_name = 2131820574;
    }
}
