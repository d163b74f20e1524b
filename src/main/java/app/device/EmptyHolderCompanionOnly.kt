/*
 * Only the empty companion object is reachable, because the private constructor blocks outside
 * instantiation.
 */
package app.device

class EmptyHolder private constructor() {

    companion object
}
