/*
 * Declares a memberless class whose private constructor blocks instantiation from outside.
 */
package app.device

class UtilityHolder2 private constructor()
