package app.device

object ErrorReporter {
    /**
     * Lets Java callers use report as a static method.
     */
    @JvmStatic
    fun report(e: Throwable?) {
        // A null throwable is dropped and nothing is reported.
        if (e != null) {
            LogHolder.logger.warn(e)
        }
    }
}
