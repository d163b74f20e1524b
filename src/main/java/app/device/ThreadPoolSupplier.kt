/*
 * Every call returns a fresh cached pool that creates threads on demand.
 */
package app.device

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object ThreadPoolSupplier : () -> ExecutorService {
  override fun invoke(): ExecutorService = Executors.newCachedThreadPool()
}
