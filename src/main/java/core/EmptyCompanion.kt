/*
 * A stateless class whose public constructor ignores its Byte marker and delegates to the private
 * one.
 */
package core

class EmptyCompanion private constructor() {
    constructor(marker: Byte) : this()
}
