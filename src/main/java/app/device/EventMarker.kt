/*
 * Declares an empty marker interface that has no members to implement.
 */
package app.device

interface EventMarker
