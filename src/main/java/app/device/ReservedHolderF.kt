/*
 * An empty class whose private constructor permits no outside instances.
 */
package app.device

class ReservedHolderF private constructor()
