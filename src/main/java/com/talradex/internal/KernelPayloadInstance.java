/*
 * Static entry points check a log call's level against one process-wide level and post each
 * accepted call to the handler from MatchesConfig.getHandler(), so the match is handled on that
 * handler's thread rather than the caller's. Plain calls are wrapped as MatchConfigMatch and URL
 * calls as UrlMatcher. getLevel and setLevel hold the class lock while they touch the level. A
 * level is accepted when it compares less than or equal to the current one. logUrl goes through
 * dispatchUrlMatch to postUrlMatch, which posts only when BuildConfig.URL_LOGGING is on.
 */
package com.talradex.internal;

import android.os.Message;

import com.talradex.BuildConfig;

public final class KernelPayloadInstance {
    private static int branchSeed = 1;
    /**
     * The three int arguments are ignored. args must hold the match type, the URL and the detail,
     * in that order.
     */
    public static Object dispatchUrlMatch(Object[] args, int first, int second, int third) {
        return postUrlMatch(args);
    }
    /**
     * Process-wide filter level. The locked getter and setter below are its only readers and
     * writers.
     */
    private static MatchesConfigMatches.Level currentLevel = MatchesConfigMatches.Level.DEFAULT;
    private static int branchState;

    static {
        int next = branchSeed + 11;
        branchState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Reads currentLevel while holding the class lock, so it sees the last value setLevel stored.
     */
    private static MatchesConfigMatches.Level getLevel() {
        try {
            synchronized (KernelPayloadInstance.class) {
                int seed = branchSeed;
                int next = seed + 117;
                branchState = next % 128;
                if (next % 2 == 0) {
                    MatchesConfigMatches.Level level = currentLevel;
                    seed += 91;
                    branchState = seed % 128;
                    Throwable error;
                    try {
                        if (seed % 2 == 0) {
                            return level;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            error = e;
                        }
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    throw error;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * A null level leaves currentLevel unchanged. Otherwise the new level is stored under the
     * class lock.
     */
    public static void setLevel(MatchesConfigMatches.Level level) {
        try {
            synchronized (KernelPayloadInstance.class) {
                int state = branchState;
                int next = state + 59;
                branchSeed = next % 128;
                release: {
                    Throwable error;
                    assign: {
                        Throwable pending;
                        try {
                            if (next % 2 != 0) {
                                if (level == null) {
                                    return;
                                }
                                break assign;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                pending = e;
                            }
                        } catch (Throwable e) {
                            error = e;
                            break release;
                        }
                        throw pending;
                    }
                    currentLevel = level;
                    state += 13;
                    branchSeed = state % 128;
                    try {
                        return;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                throw new IllegalMonitorStateException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }


    /**
     * The timestamp is taken when the call is made, not when the handler delivers it. The message
     * text is produced later by the supplier.
     */
    public static void logLazyWithDetail(MatchesConfigMatches.Level level,
            MatchesConfigMatches.MessageSupplier supplier, String detail) {
        branchState = (branchSeed + 37) % 128;
        if (level.compareTo(getLevel()) <= 0) {
            Message message = new Message();
            message.obj = new MatchConfigMatch(level, supplier, detail, System.currentTimeMillis());
            MatchesConfig.getHandler().sendMessage(message);
            branchSeed = (branchState + 33) % 128;
        }
    }

    /**
     * Same check and posting as logLazyWithDetail, except the text is built before posting.
     */
    public static void logWithDetail(MatchesConfigMatches.Level level, String text, String detail) {
        int next = branchSeed + 11;
        branchState = next % 128;
        if (next % 2 != 0) {
            level.compareTo(getLevel());
            throw null;
        } else if (level.compareTo(getLevel()) > 0) {
            branchSeed = (branchState + 75) % 128;
        } else {
            Message message = new Message();
            message.obj = new MatchConfigMatch(level, text, detail, System.currentTimeMillis());
            MatchesConfig.getHandler().sendMessage(message);
            int after = branchSeed + 105;
            branchState = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
        }
    }

    /**
     * An accepted call goes through logLazyWithDetail, which checks the level again. The supplier
     * returns an empty string, and text is passed as the detail.
     */
    public static void log(MatchesConfigMatches.Level level, String text) {
        int next = branchSeed + 41;
        branchState = next % 128;
        if (next % 2 != 0) {
            level.compareTo(getLevel());
            throw null;
        } else if (level.compareTo(getLevel()) <= 0) {
            logLazyWithDetail(level, new MatchesConfigMatches.MessageSupplier() {
                private static int supplierSeed;
                private static int supplierState = 1;

                @Override
                public final String getMessage() {
                    int seed = supplierSeed;
                    supplierState = (seed + 43) % 128;
                    supplierState = (seed + 125) % 128;
                    return "";
                }
            }, text);
        } else {
            int after = branchState + 49;
            branchSeed = after % 128;
            if (after % 2 == 0) {
                int unused = 60 / 0;
            }
        }
    }

    /**
     * Posts with a null detail. logLazyWithDetail repeats the level check.
     */
    public static void logLazy(MatchesConfigMatches.Level level, MatchesConfigMatches.MessageSupplier supplier) {
        branchState = (branchSeed + 65) % 128;
        if (level.compareTo(getLevel()) <= 0) {
            logLazyWithDetail(level, supplier, null);
            branchState = (branchSeed + 89) % 128;
        }
    }

    /**
     * The casts throw ClassCastException if args is not ordered as type, URL, detail. The URL
     * serves as both the match text and the supplier's message. The level is always VERBOSE and is
     * not checked against currentLevel.
     */
    private static Object postUrlMatch(Object[] args) {
        UrlMatcher.MatchType matchType = (UrlMatcher.MatchType) args[0];
        String url = (String) args[1];
        String detail = (String) args[2];
        int next = branchState + 15;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            BuildConfig.URL_LOGGING.booleanValue();
            throw null;
        } else if (BuildConfig.URL_LOGGING) {
            MatchesConfigMatches.Level level = MatchesConfigMatches.Level.VERBOSE;
            KernelPayloadInstance$2 supplier = new KernelPayloadInstance$2(url);
            UrlMatcher urlMatcher = new UrlMatcher(matchType, url, level, supplier, detail, System.currentTimeMillis());
            Message message = new Message();
            message.obj = urlMatcher;
            MatchesConfig.getHandler().sendMessage(message);
            branchSeed = (branchState + 117) % 128;
        }
        return null;
    }

    public static void logUrl(UrlMatcher.MatchType matchType, String url, String detail) {
        // Packs the arguments in the order postUrlMatch expects. The three ints are not used.
        dispatchUrlMatch(new Object[]{matchType, url, detail}, 1493740671, -1493740671, (int) System.currentTimeMillis());
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
