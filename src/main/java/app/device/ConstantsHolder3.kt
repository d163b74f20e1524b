/*
 * Declares an empty singleton object that has no members.
 */
package app.device

object ConstantsHolder3
