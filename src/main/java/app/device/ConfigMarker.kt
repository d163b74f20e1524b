/*
 * Declares a type whose private constructor keeps outside code from creating instances.
 */
package app.device

class ConfigMarker private constructor()
