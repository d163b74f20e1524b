/*
 * Declares a class with no members whose private constructor blocks construction from outside it.
 */
package app.device

class EmptyHolder5 private constructor()
