/*
 * Declares a memberless class whose private constructor blocks outside creation.
 */
package app.device

class EmptyHolder2 private constructor()
