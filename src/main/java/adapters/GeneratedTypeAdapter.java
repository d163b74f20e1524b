/*
 * Marker interface with no members, implemented by adapters like CondimentTypeAdapter.
 */
package adapters;

public interface GeneratedTypeAdapter {
}
