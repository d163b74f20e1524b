package app.device

/**
 * Callers can only construct this through the Byte overload.
 */
class NoInstance private constructor() {

  // The byte only tells this constructor apart from the private one.
  constructor(marker: Byte) : this()

}
