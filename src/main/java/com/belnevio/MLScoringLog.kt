/*
 * Pairs a type string with its MLScoring payload as one serializable log entry.
 */
package com.belnevio

import kotlinx.serialization.Serializable

@Serializable
public data class MLScoringLog(
    public val type: String,
    public val data: MLScoring,
)
