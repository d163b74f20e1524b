package com.belnevio

/**
 * Burst event receipt.
 */
data class BurstReceipt internal constructor(private val transactionId: String)
