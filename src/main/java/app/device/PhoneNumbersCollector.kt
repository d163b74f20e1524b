/*
 * Collects up to two phone numbers from the active SIM subscriptions, plus whether a call is in
 * progress, and hands each value to a CellReader under a permission constraint. The numbers are
 * read once per handle call and kept in a Result. Each lambda then unwraps that Result, so an
 * exception thrown while reading only surfaces when a lambda calls getOrThrow. The phone-state
 * constraint is built in init, and for the call status it is joined with the telecom holder's own
 * constraint.
 */
package app.device

import android.Manifest
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants

public class PhoneNumbersCollector(private val context: Context) : ProviderHandler<ContextBridge>(ContextBridge::class,) {
    /**
     * Supplies the TelecomManager that the call-status lambda uses, together with the constraint
     * for reaching it.
     */
    private val telecomHolder: ValueHolder<TelecomManager>

    /**
     * Combines the phone-state disclosure with the READ_PHONE_STATE and READ_PHONE_NUMBERS
     * permissions; it is set once in init.
     */
    private val phoneNumbersPermission: ConstraintBase

    public override suspend fun handle(loader: ResultLoader, collector: CellReader) {
        val phoneNumbers: Result<List<String>> = runCatching {
            // On API 33 and above, each subscription id goes through
            // SubscriptionManager.getPhoneNumber; older levels read SubscriptionInfo.getNumber,
            // which is deprecated from 33.
            if (Build.VERSION.SDK_INT >= 33) {
                val subscriptionManager: SubscriptionManager? =
                    ContextCompat.getSystemService(context, SubscriptionManager::class.java,)
                // If the service or the subscription list is missing, the result is an empty list,
                // so both cell number entries come out null.
                if (subscriptionManager == null) {
                    emptyList<String>()
                } else {
                    val subscriptionInfoList: List<SubscriptionInfo>? =
                        subscriptionManager.activeSubscriptionInfoList
                    if (subscriptionInfoList == null) {
                        emptyList<String>()
                    } else {
                        subscriptionInfoList.map { subscriptionManager.getPhoneNumber(it.subscriptionId,) }
                    }
                }
            } else {
                val subscriptionManager: SubscriptionManager? =
                    ContextCompat.getSystemService(context, SubscriptionManager::class.java,)
                if (subscriptionManager == null) {
                    emptyList<String>()
                } else {
                    val subscriptionInfoList: List<SubscriptionInfo>? =
                        subscriptionManager.activeSubscriptionInfoList
                    if (subscriptionInfoList == null) {
                        emptyList<String>()
                    } else {
                        subscriptionInfoList.map(SubscriptionInfo::getNumber,)
                    }
                }
            }
        }
        // getOrNull picks index 0 and then index 1, so a device with one active SIM reports
        // cell_number and leaves cell_number_2 null.
        collector.collectString("cell_number", permission = phoneNumbersPermission) { phoneNumbers.getOrThrow().getOrNull(0) }
        collector.collectString("cell_number_2", permission = phoneNumbersPermission) { phoneNumbers.getOrThrow().getOrNull(1) }
        // The call status needs the phone-state constraint plus whatever the telecom holder itself
        // requires.
        val providedData: ConstraintBase =
            phoneNumbersPermission + telecomHolder.constraint()
        collector.collectBoolean("phone_call_status", permission = providedData) { telecomHolder.value().isInCall }
    }

    init {
        phoneNumbersPermission =
            CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.PHONE_STATE,) + CriteriaFactory.permission(Manifest.permission.READ_PHONE_STATE,) + CriteriaFactory.permission(Manifest.permission.READ_PHONE_NUMBERS,)
        // This must run in init because handle reads the value from the holder.
        telecomHolder = TelecomServiceProvider(context)
    }
}
