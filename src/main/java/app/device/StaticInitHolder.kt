/*
 * Declares an empty singleton object with no members.
 */
package app.device

object StaticInitHolder
