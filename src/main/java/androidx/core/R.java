package androidx.core;

public final class R {
    private R() {}

    public static final class attr {
        public static final int sideChannel = 2130968622;

        public static final int boundary = 2130969105;

        public static final int creation = 2130969285;

        private attr() {}
    }

    public static final class color {
        public static final int secondValue = 2131099708;

        public static final int sideChannel = 2131099707;

        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        public static final int firstValue = 2131231024;

        public static final int secondValue = 2131231021;

        public static final int sideChannel = 2131231022;

        public static final int sideChannelStubProxy = 2131231026;

        public static final int boundary = 2131231023;

        public static final int creation = 2131231025;

        private drawable() {}
    }

    public static final class id {
        public static final int firstValue = 2131296283;

        public static final int secondValue = 2131296279;

        public static final int sideChannel = 2131296282;

        public static final int sideChannelDefault = 2131296284;

        public static final int sideChannelStub = 2131296285;

        public static final int sideChannelStubProxy = 2131296288;

        public static final int sideChannelParcel = 2131296286;

        public static final int IconCompatParcelizer = 2131296290;

        public static final int MediaBrowserCompat = 2131296293;

        public static final int MediaBrowserCompatCallbackHandler = 2131296289;

        public static final int MediaBrowserCompatConnectionCallback = 2131296297;

        public static final int MediaBrowserCompatConnectionCallbackConnectionCallbackInternal = 2131296294;

        public static final int MediaBrowserCompatConnectionCallbackStubApi21 = 2131296298;

        public static final int MediaBrowserCompatCustomActionCallback = 2131296295;

        public static final int MediaBrowserCompatCustomActionResultReceiver = 2131296296;

        public static final int MediaBrowserCompatItemCallback = 2131296300;

        public static final int MediaBrowserCompatItemCallbackStubApi23 = 2131296303;

        public static final int MediaBrowserCompatItemReceiver = 2131296301;

        public static final int MediaBrowserCompatMediaBrowserImpl = 2131296299;

        public static final int MediaBrowserCompatMediaBrowserImplApi21 = 2131296302;

        public static final int MediaBrowserCompatMediaBrowserImplApi211 = 2131296308;

        public static final int MediaBrowserCompatMediaBrowserImplApi212 = 2131296304;

        public static final int MediaBrowserCompatMediaBrowserImplApi213 = 2131296307;

        public static final int MediaBrowserCompatMediaBrowserImplApi214 = 2131296305;

        public static final int MediaBrowserCompatMediaBrowserImplApi215 = 2131296306;

        public static final int MediaBrowserCompatMediaBrowserImplApi216 = 2131296311;

        public static final int MediaBrowserCompatMediaBrowserImplApi217 = 2131296309;

        public static final int MediaBrowserCompatMediaBrowserImplApi23 = 2131296310;

        public static final int MediaBrowserCompatMediaBrowserImplApi26 = 2131297339;

        public static final int MediaBrowserCompatMediaBrowserImplBase = 2131297340;

        public static final int MediaBrowserCompatMediaBrowserImplBase1 = 2131297341;

        public static final int MediaBrowserCompatMediaBrowserImplBase2 = 2131297343;

        public static final int MediaBrowserCompatMediaBrowserImplBase3 = 2131297344;

        public static final int MediaBrowserCompatMediaBrowserImplBase4 = 2131297342;

        public static final int MediaBrowserCompatMediaBrowserImplBase5 = 2131297345;

        public static final int MediaBrowserCompatMediaBrowserImplBase6 = 2131297350;

        public static final int MediaBrowserCompatMediaBrowserImplBaseMediaServiceConnection = 2131297347;

        public static final int MediaBrowserCompatMediaBrowserImplBaseMediaServiceConnection1 = 2131297346;

        public static final int MediaBrowserCompatMediaBrowserImplBaseMediaServiceConnection2 = 2131297351;

        public static final int RemoteActionCompatParcelizer = 2131296287;

        public static final int boundary = 2131296280;

        public static final int creation = 2131296281;

        public static final int read = 2131296291;

        public static final int write = 2131296292;

        private id() {}
    }

    public static final class integer {
        private integer() {}
    }

    public static final class layout {
        private layout() {}
    }

    public static final class string {
        public static final int firstValue = 2131755094;

        public static final int secondValue = 2131755095;

        public static final int sideChannel = 2131755093;

        public static final int sideChannelStubProxy = 2131755099;

        public static final int RemoteActionCompatParcelizer = 2131755098;

        public static final int boundary = 2131755096;

        public static final int creation = 2131755097;

        private string() {}
    }

    public static final class style {
        private style() {}
    }

    public static final class styleable {
        public static final int secondValue = 0;

        public static final int sideChannel = 1;

        public static final int sideChannelDefault = 0;

        public static final int sideChannelStub = 2;

        public static final int IconCompatParcelizer = 5;

        public static final int MediaBrowserCompat = 6;

        public static final int MediaBrowserCompatCallbackHandler = 3;

        public static final int MediaBrowserCompatConnectionCallback = 9;

        public static final int MediaBrowserCompatConnectionCallbackConnectionCallbackInternal = 1;

        public static final int MediaBrowserCompatConnectionCallbackStubApi21 = 0;

        public static final int MediaBrowserCompatCustomActionCallback = 8;

        public static final int MediaBrowserCompatCustomActionResultReceiver = 7;

        public static final int MediaBrowserCompatItemCallback = 4;

        public static final int MediaBrowserCompatItemCallbackStubApi23 = 5;

        public static final int MediaBrowserCompatItemReceiver = 6;

        public static final int MediaBrowserCompatMediaBrowserImpl = 2;

        public static final int MediaBrowserCompatMediaBrowserImplApi21 = 3;

        public static final int MediaBrowserCompatMediaBrowserImplApi212 = 7;

        public static final int MediaBrowserCompatMediaBrowserImplApi213 = 1;

        public static final int MediaBrowserCompatMediaBrowserImplApi215 = 0;

        public static final int MediaBrowserCompatMediaBrowserImplApi216 = 10;

        public static final int MediaBrowserCompatMediaBrowserImplApi217 = 3;

        public static final int MediaBrowserCompatMediaBrowserImplApi23 = 11;

        public static final int MediaBrowserCompatMediaBrowserImplApi26 = 1;

        public static final int MediaBrowserCompatMediaBrowserImplBase = 4;

        public static final int MediaBrowserCompatMediaBrowserImplBase1 = 8;

        public static final int MediaBrowserCompatMediaBrowserImplBase2 = 9;

        public static final int MediaBrowserCompatMediaBrowserImplBase3 = 6;

        public static final int MediaBrowserCompatMediaBrowserImplBase4 = 5;

        public static final int MediaBrowserCompatMediaBrowserImplBase5 = 0;

        public static final int MediaBrowserCompatMediaBrowserImplBaseMediaServiceConnection2 = 2;

        public static final int RemoteActionCompatParcelizer = 4;

        public static final int boundary = 2;

        public static final int creation = 3;

        public static final int read = 1;

        public static final int write = 4;

        public static final int[] firstArray = {
            16843173, 16843551, 16844359, 2130968622, 2130969105
        };

        public static final int[] sideChannelStubProxyArray = {
            2130969011, 2130969012, 2130969013, 2130969014, 2130969015,
            2130969016, 2130969017
        };

        public static final int[] sideChannelParcelArray = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969009,
            2130969018, 2130969019, 2130969020, 2130969616
        };

        public static final int[] MediaBrowserCompatMediaBrowserImplApi211 = {
            16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };

        public static final int[] MediaBrowserCompatMediaBrowserImplApi214 = {
            16843173, 16844052
        };

        private styleable() {}
    }
}
