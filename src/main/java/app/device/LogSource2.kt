/*
 * Marker interface that adds no members beyond those EventMarker declares.
 */
package app.device

interface LogSource2 : EventMarker
