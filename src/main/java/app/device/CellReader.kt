/*
 * Collects named values into a shared JSON object builder, one attribute per call, and records
 * per-attribute failures instead of failing the whole result. Each typed collect function merges
 * its permission and constraint list into one constraint and delegates to collectAttribute.
 * collectAttribute rejects repeated names and checks consent through the result builder's source.
 * It then runs the block and its fallback, writes any accepted value through putValue, and passes
 * remaining errors to reportFailure. Both attributes and failures grow across calls on the same
 * instance, so one reader accumulates a whole record.
 */
package app.device

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlin.coroutines.cancellation.CancellationException

/**
 * The `collectX` functions take an optional `fallback` function as an argument to handle the
 * exception thrown by the collecting block, if there is any.
 */
class CellReader(
    private var resultBuilder: LogResultBuilder,
    private val builder: JsonObjectBuilder
) {
    /**
     * Holds every attribute this reader has started to collect, including ones that later failed
     * or were refused consent; a false result from add is the redeclaration check, so an equal
     * LogAttribute can never be collected twice on this reader.
     */
    internal val attributes: MutableSet<LogAttribute> = mutableSetOf()
    
    /**
     * Failures recorded for the attributes collected by this reader.
     */
    internal val failures: MutableList<AttrFailure> = mutableListOf()
    
    /**
     * Passing null for permission drops the default UnconstrainedVersion, so only the collection
     * entries are merged. When both are null, merge receives an empty list. The other collect
     * functions merge the same way.
     */
    suspend fun collectJsonArray(
        name: String,
        nullable: Boolean = true,
        permission: ConstraintBase? = UnconstrainedVersion,
        collection: Collection<ConstraintBase>? = null,
        fallback: (suspend (Throwable) -> JsonArray?)? = null,
        block: suspend () -> JsonArray?
    ) = collectAttribute(
        name, nullable,
        ConstraintMerger.merge(listOfNotNull(permission) + collection.orEmpty()),
        fallback,
        block
    )

    suspend fun collectBoolean(
        name: String,
        nullable: Boolean = true,
        permission: ConstraintBase? = UnconstrainedVersion,
        collection: Collection<ConstraintBase>? = null,
        fallback: (suspend (Throwable) -> Boolean?)? = null,
        block: suspend () -> Boolean?
    ) = collectAttribute(
        name, nullable,
        ConstraintMerger.merge(listOfNotNull(permission) + collection.orEmpty()),
        fallback,
        block
    )
    
    suspend fun collectNumber(
        name: String,
        nullable: Boolean = true,
        permission: ConstraintBase? = UnconstrainedVersion,
        collection: Collection<ConstraintBase>? = null,
        fallback: (suspend (Throwable) -> Number?)? = null,
        block: suspend () -> Number?
    ) = collectAttribute(
        name, nullable,
        ConstraintMerger.merge(listOfNotNull(permission) + collection.orEmpty()),
        fallback,
        block
    )

    suspend fun collectJsonObject(
        name: String,
        nullable: Boolean = true,
        permission: ConstraintBase? = UnconstrainedVersion,
        collection: Collection<ConstraintBase>? = null,
        fallback: (suspend (Throwable) -> JsonObject?)? = null,
        block: suspend () -> JsonObject?
    ) = collectAttribute(
        name, nullable,
        ConstraintMerger.merge(listOfNotNull(permission) + collection.orEmpty()),
        fallback,
        block
    )
    
    suspend fun collectString(name: String,
                             nullable: Boolean = true,
                             permission: ConstraintBase? = UnconstrainedVersion,
                             collection: Collection<ConstraintBase>? = null,
                             fallback: (suspend (Throwable) -> String?)? = null,
                             block: suspend () -> String?) =
        collectAttribute(name, nullable,
            ConstraintMerger.merge(listOfNotNull(permission) + collection.orEmpty()),
            fallback, block
        )
    
    /**
     * Assumes an error represent a broken fetch strategy. Instead of recording a failure against the
     * final result, we may want to just record a failure against the attribute and mark its value absent.
     */
    private suspend fun <T> collectAttribute(
        name: String,
        nullable: Boolean = true,
        permission: ConstraintBase,
        fallback: (suspend (Throwable) -> T?)? = null,
        block: suspend () -> T?
    ) {
        val attribute = LogAttribute(name, permission)
        // The error thrown here is outside any runCatching, so the IllegalStateException reaches
        // the caller instead of becoming an AttrFailure.
        if (!attributes.add(attribute)) {
            error("Redeclaration: $name")
        }
        
        // a consent violation is recorded against the attribute and the block is not run
        resultBuilder.source.resolve(permission)?.let {
            failures.add(AttrFailure(attribute, it.consentType, it.message))
            // Returning here leaves the attribute absent from the JSON while it stays in
            // attributes.
            return
        }
        // The outer runCatching captures whatever the inner chain rethrows, so block and fallback
        // errors arrive here as a failed Result.
        val result = runCatching {
            runCatching { block() }.let { result1 ->
                result1.exceptionOrNull()?.let { t ->
                    if (fallback == null || t is CancellationException) throw t
                    LogHolder.logger.warn("Collection of attribute $name failed, but a fallback is defined. Original error follows but fallback will activate.")
                    LogHolder.logger.warn(t)
                    
                    // A successful fallback Result replaces the block's failure. If the fallback
                    // itself throws, the block's original error is rethrown and reported, and the
                    // fallback's error is only logged.
                    runCatching { fallback(t) }.apply {
                        exceptionOrNull()?.let { fallbackError ->
                            LogHolder.logger.warn("Fallback for attribute $name failed. Original collection error will be raised. Fallback error follows.")
                            LogHolder.logger.warn(fallbackError)
                            throw t
                        }
                    }
                } ?: result1
            }.getOrThrow()
        }
        // Rethrowing cancellation keeps a cancelled coroutine from being recorded as an attribute
        // failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // With nullable = false and a block returning null, the call succeeds but writes nothing
        // and records no failure. With nullable = true, the same null is written as JsonNull.
        if (result.isSuccess && (nullable || result.getOrNull() != null)) {
            putValue(name, result.getOrNull())
        }
        result.exceptionOrNull()?.let {
            LogHolder.logger.warn("Collection of attribute $name failed.")
            LogHolder.logger.warn(it)
            reportFailure(attribute, it)
        }
    }
    
    /**
     * Any type outside these cases makes require throw IllegalArgumentException, which propagates
     * to the caller because it is raised outside the runCatching blocks.
     */
    private fun putValue(name: String, value: Any?) {
        when (value) {
            null -> builder.put(name, JsonNull)
            is String -> builder.put(name, value)
            is Number -> builder.put(name, value)
            is Boolean -> builder.put(name, value)
            is JsonElement -> builder.put(name, value)
            
            else -> require(false) {"The following value is of an unsupported type: $value"}
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun reportFailure(attribute: LogAttribute, e: Throwable) {
        // Only IllegalStateException messages with the two known prefixes get a specific consent
        // type; every other error falls through to GENERAL_ERROR.
        when (e) {
            is IllegalStateException -> {
                val msg = e.message
                
                if (msg != null && msg.startsWith("No DataProvider found for")) {
                    addFailure(attribute, ConsentType.UNAVAILABLE, "This data is not using this version of the SDK")
                    return
                } else if (msg != null && msg.startsWith("DataIdentifier")) {
                    // the missing permission's name follows "android.permission." in the message
                    if (msg.contains("unavailable due to missing permission")) {
                        // For a message ending in "missing permission android.permission.CAMERA",
                        // index 1 is "CAMERA", which is recorded as "android.permission.CAMERA". A
                        // message with the DataIdentifier prefix but without that phrase falls
                        // through to the general case.
                        val androidPermission = msg.split("android.permission.")[1]
                        addFailure(attribute, ConsentType.ANDROID_PERMISSION, "android.permission.${androidPermission}")
                        return
                    }
                }
            }
        }
        
        // For example, an IOException with message "timeout" is recorded as "IOException:
        // timeout".
        addFailure(attribute, ConsentType.GENERAL_ERROR, "${e::class.simpleName}: ${e.message}")
    }
    
    private fun addFailure(attribute: LogAttribute, consent: ConsentType, message: String) {
        failures.add(AttrFailure(attribute, consent, message))
    }
}
