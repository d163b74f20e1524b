/*
 * Suspend lambda that maps the phone type of the TelephonyManager from TelephonyInfoSource to a
 * label: GSM, SIP, CDMA or Unknown, or null when there is no TelephonyManager. It never suspends.
 * invokeSuspend runs resolve once at label 0 and returns its value directly, and invoke first
 * builds a fresh copy for the given completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.telephony.TelephonyManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class PhoneTypeResolver(private val telephonyManager: TelephonyInfoSource, completion: Continuation<Any?>?) :
    SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return resolve()
    }

    fun resolve(): String? {
        if (telephonyManager.telephonyManager == null) {
            return null
        }
        // The CDMA case is matched against cdmaPhoneType from the source, not a TelephonyManager
        // constant; any other type, such as PHONE_TYPE_NONE, gives Unknown.
        return when (telephonyManager.telephonyManager!!.phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> {
                "GSM"
            }
            TelephonyManager.PHONE_TYPE_SIP -> {
                "SIP"
            }
            telephonyManager.cdmaPhoneType -> {
                "CDMA"
            }
            else -> {
                "Unknown"
            }
        }
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as PhoneTypeResolver).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return PhoneTypeResolver(telephonyManager, completion as Continuation<Any?>)
    }
}
