/*
 * Singleton config holder that overrides only toString, which returns "Unsupported".
 */
package app.device

  object UnsupportedState : ConfigHolder {
      override fun toString(): String = "Unsupported"
  }
