/*
 * Answers two telephony questions through the callback. Data roaming is gated by a criteria built
 * around the phone-state disclosure. VoIP support is gated by that criteria combined with a second
 * one. Each instance creates both criteria once and reuses them on every collect, and passes
 * itself to the lambdas so they can reach its Context.
 */
package app.device

import android.content.Context
import com.belnevio.MMEConstants

class TelephonyProvider(
    private val context: Context,
    private val settingsReader: SettingsReader
) : ProviderHandler<SystemPropertiesWorker>(SystemPropertiesWorker::class) {

    private val mNetInfoCriteria: Criteria = CriteriaFactory.create(
        54158,
        MMEConstants.DISCLOSURES.PHONE_STATE
    ) as Criteria

    private val mTelephonyManagerCriteria: Criteria = CriteriaFactory.create(
        100569,
        30
    ) as Criteria

    override suspend fun collect(
        attributeBuilder: AttributeBuilder,
        callback: QuestionAnswerCallback
    ) {
        callback.fetch(
            "data_roaming",
            mNetInfoCriteria,
            null,
            TelephonyLambda(this, null)
        )

        // VoIP support must meet both criteria, while roaming needs only the first.
        val criteria = CriteriaCombiner.combine(mNetInfoCriteria, mTelephonyManagerCriteria)
        callback.fetch(
            "is_voip_supported",
            criteria,
            null,
            VoipSupportLambda(this, null)
        )
    }

    companion object {
        /**
         * JvmStatic exposes getContext to Java callers as a static method.
         */
        @JvmStatic
        fun getContext(provider: TelephonyProvider): Context = provider.context
    }
}
