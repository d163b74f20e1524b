package app.device;

/**
 * ExceptionTriggerTask - Hands an exception with an empty stack trace to the
 * current thread's uncaught-exception handler when the key check yields 1572.
 */
class ExceptionTriggerTask implements Runnable {

    @Override
    public void run() {
        // Acts only when the remainder is exactly 1572; any other key leaves run a no-op.
        if (59592 % (KeyProvider.getKey() ^ 0x316c1988) == 1572) {
            Thread calling = Thread.currentThread();
            Exception stackTrace = new Exception();
            // With an empty stack trace, the handler receives an exception with no frames.
            stackTrace.setStackTrace(new StackTraceElement[0]);
            calling.getUncaughtExceptionHandler().uncaughtException(calling, stackTrace);
        }
    }
}
