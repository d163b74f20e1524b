/*
 * Declares Marker3, an empty interface with no members to implement.
 */
package app.device

interface Marker3
