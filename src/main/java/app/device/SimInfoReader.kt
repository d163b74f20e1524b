/*
 * Resolves one datum through a DatumResolver, passing a fixed numeric key and a DataKeys
 * identifier.
 */
package app.device

private suspend fun readSimInfo(resolver: DatumResolver): Any? {
    return resolver.resolve(129581, DataKeys.identifier(44491) as DataIdentifier)
}
