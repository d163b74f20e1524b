/*
 * Returns the root log's name; a failed Result rethrows its exception.
 */
package app.device

import com.belnevio.RootLog

suspend fun rootLogName(rootLog: Result<RootLog>): String = rootLog.getOrThrow().getName(129586) as String
