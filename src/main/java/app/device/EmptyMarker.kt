/*
 * Only a private constructor exists, so no outside code can instantiate it.
 */
package app.device

class EmptyMarker private constructor()
