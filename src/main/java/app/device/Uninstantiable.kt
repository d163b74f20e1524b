/*
 * Declares a class with only a private constructor, so nothing outside can instantiate it.
 */
package app.device

class Uninstantiable private constructor()
