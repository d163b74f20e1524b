package app.device

import android.content.Context
import android.telephony.TelephonyManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TelephonyInfoSource(context: Context, q:PhoneSourceResolver) :
    ResultLoader(LogKeys.dataIdentifier(), q) {

    private val telephonyManager: TelephonyManager? =  context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    private val version: Int = 2

    override fun load(tq: LogResultBuilder, continuation: Continuation<Unit>): Any? {
        val result = tq.collect(
            TelephonyStateCollector(this, null),
            continuation
        )
        // Any result that is not a suspension is reported as Unit, discarding the collector's
        // return value.
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }

    override fun getConstraint(): ConstraintBase {
        val cq = super.getConstraint()
        val ql = ConstraintBase.criteria
        // This adds a telephony hardware requirement on top of the inherited constraint.
        var constraint = ql.hasFeature("android.hardware.telephony")
        return CqMerger.merge(cq, constraint)
    }

    /**
     * This looks up the SystemProperties class by reflection. A non-String result comes back as
     * null.
     */
    private  fun readSystemProperty(key: String): String? {
        val cls = Class.forName("android.os.SystemProperties")
        val method = cls.getMethod("get", String::class.java)
        val result = method.invoke(cls, key)
        if (result is String) {
            return result
        } else {
            return null
        }
    }
}
