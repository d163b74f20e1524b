package app.device

/**
 * Creates [SynchronizedLazy] instances.
 */
object FunctionWrapperFactory {
  /**
   * Every call constructs a separate instance wrapping the given f.
   */
  fun <T> wrap(f: () -> T) = SynchronizedLazy(f)
}
