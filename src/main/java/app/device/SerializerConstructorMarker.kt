/*
 * Marker whose no-arg constructor is private and reachable only through the Byte overload.
 */
package app.device

class SerializerConstructorMarker {
    private constructor()

    constructor(marker: Byte) : this()
}
