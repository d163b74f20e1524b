package app.device

import java.util.concurrent.Executor

/** Shared Executor that runs each submitted task directly on the calling thread. */
internal object DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        // Runs synchronously, so exceptions from the task reach the caller of execute.
        command.run()
    }
}
