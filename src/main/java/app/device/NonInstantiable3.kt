/*
 * Declares a class whose only public constructor takes a Byte argument.
 */
package app.device

public class NonInstantiable3 private constructor() {
	public constructor(b: Byte) : this()
}
