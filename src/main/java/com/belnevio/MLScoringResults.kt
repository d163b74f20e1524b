/*
 * Serializable record of one model scoring result; error stays null unless the input supplies one.
 */
package com.belnevio

import kotlinx.serialization.Serializable

@Serializable
data class MLScoringResults(
    val timestamp: String,
    val predictionValue: String,
    val processingTime: Int,
    val modelId: Int,
    val modelVersion: String,
    val eventType: String,
    val error: String? = null
)
