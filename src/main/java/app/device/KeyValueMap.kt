/*
 * Generic interface with key and value type parameters but no members.
 */
package app.device

interface KeyValueMap<K, V>
