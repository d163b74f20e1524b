/*
 * Wraps a private list of MLScoringResults in one kotlinx-serializable data class.
 */
package com.belnevio

import kotlinx.serialization.Serializable

@Suppress("ArrayInDataClass")
@Serializable
public data class MLScoring(private val results: List<MLScoringResults>)
