package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int firstValue = 2130968734;

        private attr() {}
    }

    public static final class color {
        public static final int firstValue = 2131099712;

        public static final int secondValue = 2131099709;

        public static final int boundary = 2131099711;

        public static final int creation = 2131099710;

        private color() {}
    }

    public static final class dimen {
        public static final int boundary = 2131165290;

        private dimen() {}
    }

    public static final class style {
        public static final int firstValue = 2131820777;

        private style() {}
    }

    public static final class styleable {
        public static final int firstValue = 2;

        public static final int secondValue = 1;

        public static final int sideChannelDefault = 6;

        public static final int sideChannelStub = 5;

        public static final int sideChannelStubProxy = 8;

        public static final int sideChannelParcel = 4;

        public static final int IconCompatParcelizer = 10;

        public static final int MediaBrowserCompat = 12;

        public static final int MediaBrowserCompatCallbackHandler = 11;

        public static final int RemoteActionCompatParcelizer = 7;

        public static final int[] sideChannelArray = {
            16843071, 16843072, 2130968727, 2130968728, 2130968729,
            2130968731,
            2130968732, 2130968733, 2130968847, 2130968848, 2130968849,
            2130968850,
            2130968851
        };

        public static final int boundary = 0;

        public static final int creation = 3;

        public static final int read = 9;

        private styleable() {}
    }
}
