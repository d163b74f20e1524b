/*
 * Generic interface with key and value type parameters and no members of its own.
 */
package app.device

interface KeyValueHolder<K, V>
