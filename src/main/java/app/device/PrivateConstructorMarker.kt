/*
 * The only public constructor ignores its byte argument and delegates to the private one.
 */
package app.device

class PrivateConstructorMarker private constructor() {
    constructor(marker: Byte) : this()
}
