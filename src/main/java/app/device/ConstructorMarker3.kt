/*
 * Only a public constructor that takes a Byte is exposed, and it ignores that byte.
 */
package app.device

public class ConstructorMarker3 private constructor() {
  public constructor(b: Byte) : this()
}
