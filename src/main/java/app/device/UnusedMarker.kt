/*
 * Only a private constructor, so no code outside the class can create one.
 */
package app.device

class UnusedMarker private constructor()
