package app.device

/**
 * Only the constructor taking a marker byte is reachable from outside the class.
 */
@Suppress("unused")
class ConstructorMarker10 private constructor() {
  /**
   * The marker value is ignored and only selects this overload.
   */
  constructor(marker: Byte) : this()
}
