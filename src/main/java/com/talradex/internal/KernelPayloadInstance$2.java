/*
 * Returns the message string fixed at construction. postUrlMatch uses it as the message supplier
 * for a URL match. getMessage also advances two static counters kept below 128.
 */
package com.talradex.internal;

final class KernelPayloadInstance$2 implements MatchesConfigMatches.MessageSupplier {
    private static int messageSeed;
    private static int messageState = 1;

    private String message;

    KernelPayloadInstance$2(String message) {
        this.message = message;
    }

    @Override
    public final String getMessage() {
        int state = messageState = (messageSeed + 45) % 128;
        String result = this.message;
        int next = state + 29;
        messageSeed = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }
}
