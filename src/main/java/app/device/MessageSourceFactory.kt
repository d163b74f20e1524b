/*
 * Builds the LogSource request objects for enrollment, enrollment update, message acknowledgement
 * and customer message retrieval, wrapping each input in its matching data type.
 */
package app.device

import com.belnevio.InAuthenticateMessage

internal object MessageSourceFactory {

    fun createEnrollment(token: String): LogSource {
        return InAuthenticateEnrollment(DeviceTokenData(token))
    }

    fun createUpdate(token: String): LogSource {
        return UpdateInAuthenticateEnrollment(DeviceToken(deviceToken = token))
    }

    fun createConfirmation(message: InAuthenticateMessage, templateId: String, customLog: String?): LogSource {
        val confirmationData = message.confirmationID
        return AcknowledgeInAuthenticateMessage(ConfirmationData2(confirmationData, templateId, customLog))
    }

    fun createCustomer(customerId: String?): LogSource {
        // A null customerId yields a CustomerMessagesGet with no UniqueId, so null is never
        // wrapped.
        return customerId?.let { CustomerMessagesGet(UniqueId(it)) } ?: CustomerMessagesGet()
    }

}
