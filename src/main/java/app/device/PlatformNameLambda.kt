/*
 * Supplies the fixed platform name "Android" as a suspending value.
 */
package app.device

private suspend fun `PlatformNameLambda`(): String = "Android"
