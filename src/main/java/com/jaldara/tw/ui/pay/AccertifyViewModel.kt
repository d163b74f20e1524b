/*
 * Runs a device-data registration through MMEWrapper and reports each step through LiveData.
 * startInMobile initializes the SDK, makes a random device id, sends it with the two stored
 * disclosure answers, and posts either the transaction id or the failure into state.
 * fetchIPAddress fills ipAddress separately.
 */
package com.jaldara.tw.ui.pay

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper
import com.jaldara.tw.net.IPAddressFetcher
import com.jaldara.tw.util.LogUtil
import kotlinx.coroutines.launch
import java.util.UUID

class AccertifyViewModel(
    private val app: Application,
    private val prefs: SharedPreferences,
) : AndroidViewModel(app) {

    /**
     * Each update builds a new AppState, so any field that is not passed, including
     * isDisclosureRequired, falls back to its default.
     */
    data class AppState(
        val message: String? = null,
        val isLoading: Boolean = false,
        val isDisclosureRequired: Boolean = false,
        val transactionId: String = "",
        val hasError: Boolean = false,
    )

    val ipAddress = MutableLiveData<String>()

    /**
     * Disclosure is required when either key is absent; contains checks presence only, so a stored
     * false still counts as answered.
     */
    val state = MutableLiveData(
        AppState(
            isDisclosureRequired = !prefs.contains("disclosure_phoneAccepted")
                    || !prefs.contains("disclosure_locationAccepted")
        )
    )

    fun startInMobile() {
        viewModelScope.launch {
            state.value = AppState(message = "Initializing...", isLoading = true)

            // runCatching, with this view model as receiver, turns an exception from any of the
            // three steps into a failure result, so the remaining steps are skipped and the flow
            // ends in the error state.
            this@AccertifyViewModel.runCatching {
                state.value = AppState(message = "Initializing...", isLoading = true)
                initializeSdk(this)

                state.value = AppState(message = "Generating device data...", isLoading = true)
                val deviceId = generateDeviceId()

                sendDeviceData(this, deviceId)
            }.apply {
                onSuccess {
                    // Here it is the transaction id, or N/A when the response had none.
                    state.value = AppState(message = "Successfully registered and sent device data!\n\nTransaction ID:\n$it", transactionId = it)
                }
                exceptionOrNull()?.let {
                    state.value = AppState(message = "InMobile transaction failed:\n$it", hasError = true)
                }
            }
        }
    }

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

    companion object {
        /**
         * Each call returns a fresh random UUID, so every run reports a new 36-character id.
         */
        private fun generateDeviceId(): String {
            val deviceId = UUID.randomUUID().toString()
            LogUtil.trace()
            return deviceId
        }

        // Initializes the InMobile SDK with the application context
        private suspend fun initializeSdk(model: AccertifyViewModel) {
            MMEWrapper.initWrapperDefault(MMEWrapper, model.app.applicationContext)
        }

        // Sends the device data together with the accepted disclosures and returns the transaction id
        private suspend fun sendDeviceData(model: AccertifyViewModel, deviceId: String): String {
            // A key that is missing from prefs is sent as false.
            val disclosures = mapOf(
                MMEConstants.DISCLOSURES.PHONE_STATE to model.prefs.getBoolean("disclosure_phoneAccepted", false),
                MMEConstants.DISCLOSURES.LOCATION to model.prefs.getBoolean("disclosure_locationAccepted", false)
            )
            LogUtil.trace()

            val response = MMEWrapper.sendMme(model.app.applicationContext, deviceId, disclosures)
            LogUtil.trace()

            // A missing transactionId yields N/A rather than failing the flow.
            return response["transactionId"]?.toString() ?: "N/A"
        }
    }
}
