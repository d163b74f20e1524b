/*
 * Fetches from the resolver using the key from DataKeys.dataIdentifier.
 */
package app.device

private fun fetchResult(source: DatumResolver) = source.fetch(DataKeys.dataIdentifier())
