package q.rorbin.verticaltablayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int indicator_color = 0x7f0401ee;
        public static final int indicator_corners = 0x7f0401ef;
        public static final int indicator_gravity = 0x7f0401f2;
        public static final int indicator_width = 0x7f0401f5;
        public static final int tab_height = 0x7f04057b;
        public static final int tab_margin = 0x7f04057c;
        public static final int tab_mode = 0x7f04057d;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 0x7f060045;
        public static final int colorPrimary = 0x7f060046;
        public static final int colorPrimaryDark = 0x7f060047;

        private color() {
        }
    }

    public static final class drawable {
        public static final int man_01_none = 0x7f080104;
        public static final int man_01_pressed = 0x7f080105;
        public static final int man_02_none = 0x7f080106;
        public static final int man_02_pressed = 0x7f080107;
        public static final int man_03_none = 0x7f080108;
        public static final int man_03_pressed = 0x7f080109;
        public static final int man_04_none = 0x7f08010a;
        public static final int man_04_pressed = 0x7f08010b;

        private drawable() {
        }
    }

    public static final class id {
        public static final int fill = 0x7f090125;
        public static final int fixed = 0x7f09012f;
        public static final int left = 0x7f090192;
        public static final int right = 0x7f090292;
        public static final int scrollable = 0x7f0902ab;

        private id() {
        }
    }

    public static final class layout {
        public static final int item_qtabview = 0x7f0c0070;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11002e;

        private string() {
        }
    }

    public static final class styleable {
        public static final int VerticalTabLayout_indicator_color = 0x00000000;
        public static final int VerticalTabLayout_indicator_corners = 0x00000001;
        public static final int VerticalTabLayout_indicator_gravity = 0x00000002;
        public static final int VerticalTabLayout_indicator_width = 0x00000003;
        public static final int VerticalTabLayout_tab_height = 0x00000004;
        public static final int VerticalTabLayout_tab_margin = 0x00000005;
        public static final int VerticalTabLayout_tab_mode = 0x00000006;
        public static final int[] VerticalTabLayout = {0x7f0401ee, 0x7f0401ef, 0x7f0401f2, 0x7f0401f5, 0x7f04057b, 0x7f04057c, 0x7f04057d};

        private styleable() {
        }
    }
}
