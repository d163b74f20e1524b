/*
 * Declares a class with only a private constructor, so nothing outside it can create an instance.
 */
package app.device

public class EmptyUtilHolder private constructor()
