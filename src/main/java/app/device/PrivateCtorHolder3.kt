/*
 * Declares a class with no members that only its own code could construct.
 */
package app.device

class PrivateCtorHolder3 private constructor()
