/*
 * Declares an empty generic interface that adds no members to implementers.
 */
package app.device

interface Marker2<T>
