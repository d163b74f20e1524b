/*
 * Turns an integer code and untyped arguments into a ConfigHolder by casting the first argument to
 * the type that code expects; codes outside 1 to 8 return null.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.MMEConstants

object ActionFactory {

        fun create(type:Int, vararg args:Any?): ConfigHolder? {
            return when(type){
                1 -> ViolationWrapper(args[0] as ConstraintBase)
                2 -> DisclosureRequired(args[0] as MMEConstants.DISCLOSURES)
                3 -> ErrorMessage(args[0] as String)
                4 -> {
                    val t = args[0] as Throwable
                    // Other throwables become text, for example "IllegalStateException: boom".
                    if (t is InMobileException) ErrorOutcome(t) else ErrorMessage("${t::class.simpleName}: ${t.message}")
                }
                5 -> NotApplicable
                6 -> CollectedValue(args[0])
                7 -> PermissionDenial(args[0] as String)
                8 -> UnsupportedState
                else -> null
            }
        }

}
