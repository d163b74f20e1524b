/*
 * Declares a class with no members, state or behaviour.
 */
package app.device

class EmptyHolder
