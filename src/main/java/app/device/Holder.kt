/*
 * Declares an empty class whose private constructor blocks instantiation from outside.
 */
package app.device

class Holder private constructor()
