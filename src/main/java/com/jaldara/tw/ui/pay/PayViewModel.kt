/*
 * Holds the pay screen's public IP in ipAddress, filled by fetchIPAddress, and keeps a private
 * disclosure state built from the same two SharedPreferences keys as AccertifyViewModel.
 */
package com.jaldara.tw.ui.pay

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldara.tw.net.IPAddressFetcher
import kotlinx.coroutines.launch

class PayViewModel(
    private val app: Application,
    private val prefs: SharedPreferences,
) : AndroidViewModel(app) {

    data class AppState(
        val message: String? = null,
        val isLoading: Boolean = false,
        val isDisclosureRequired: Boolean = false,
        val transactionId: String = "",
        val hasError: Boolean = false,
    )

    val ipAddress = MutableLiveData<String>()

    /**
     * This is true unless both disclosure keys are stored, whatever their values.
     */
    private val state = MutableLiveData(
        AppState(
            isDisclosureRequired = !prefs.contains("disclosure_phoneAccepted")
                    || !prefs.contains("disclosure_locationAccepted")
        )
    )

    /**
     * A null lookup and a thrown exception both post an empty string, so a value posted from here
     * is never null.
     */
    fun fetchIPAddress() {
        viewModelScope.launch {
            try {
                val ip = IPAddressFetcher.getPublicIPWithFallback()
                ipAddress.value = ip ?: ""
            } catch (e: Exception) {
                ipAddress.value = ""
            }
        }
    }
}
