/*
 * A marker type whose no-arg constructor is private, so the Byte constructor is the only public
 * way to create it.
 */
package app.device

class ConstructorMarker private constructor() {
  constructor(b: Byte) : this()
}
