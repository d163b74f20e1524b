/*
 * Holds scoring results as a serializable list of string-float pairs.
 */
package com.belnevio

import kotlinx.serialization.Serializable

@Serializable
data class MLScoring(
	val results: List<Pair<String, Float>>
)
