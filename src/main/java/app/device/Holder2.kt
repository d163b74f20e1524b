/*
 * The private constructor blocks instances, so only the empty companion is reachable.
 */
package app.device

class Holder2 private constructor() {
    companion object
}
