package app.device

object ProcessRunner {
    /**
     * Run [block] on a [Process], then destroy the process to free associated resources.
     */
    fun <T> useProcess(process: Process, block: Process.() -> T) = try {
        // destroy runs even when block throws, and the exception still propagates.
        block(process)
    } finally {
        process.destroy()
    }
}
