package androidx.coordinatorlayout;

public final class R {
    private R() {}

    public static final class attr {
        public static final int creation = 2130968855;

        private attr() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class id {
        private id() {}
    }

    public static final class integer {
        private integer() {}
    }

    public static final class layout {
        private layout() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        public static final int firstValue = 2131821304;

        private style() {}
    }

    public static final class styleable {
        public static final int firstValue = 0;

        public static final int secondValue = 1;

        public static final int sideChannelDefault = 5;

        public static final int sideChannelStub = 3;

        public static final int sideChannelStubProxy = 4;

        public static final int sideChannelParcel = 0;

        public static final int RemoteActionCompatParcelizer = 6;

        public static final int creation = 2;

        public static final int read = 1;

        public static final int[] boundaryArray = {
            2130969104, 2130969456
        };

        public static final int[] sideChannelArray = {
            16842931,
            2130969119, 2130969120, 2130969121, 2130969166,
            2130969178,
            2130969179
        };

        private styleable() {}
    }
}
