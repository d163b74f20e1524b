/*
 * Construction from outside requires a Byte, which the delegating constructor ignores.
 */
package app.device

class UtilityHolder private constructor() {
    constructor(marker: Byte) : this()
}
