/*
 * Extends KeyValueHolder with the same type parameters and declares no members of its own.
 */
package app.device

interface MultiValueMapApi<K, V> : KeyValueHolder<K, V> {
}
