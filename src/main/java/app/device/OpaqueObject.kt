/*
 * Serializable holder of LogSource objects and Metadata whose public constructor sets version to
 * 1.1.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class OpaqueObject private constructor(
    val version: Float,
    val objs: List<LogSource>,
    val metadata: Metadata
) {
    constructor(objs: List<LogSource>, metadata: Metadata) : this(1.1f, objs, metadata)
}
