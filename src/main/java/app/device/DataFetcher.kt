/*
 * Resolves data identifiers to wrapped results by asking the provider registered for each one.
 * fetch splits the request into identifiers already held in the coroutine's EntryStore and the
 * rest. It groups the rest by registration and reads each group concurrently while holding that
 * registration's mutex, so one registration's provider is not probed by two fetches at once.
 * readAll probes each identifier and turns nulls and failures into per-identifier results, while
 * coerce adapts primitive mismatches to the identifier's declared KType.
 */
package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class DataFetcher {

    internal val registrations = mutableListOf<ProviderRegistration>()
    /**
     * Both fetch and constraintFor look identifiers up here; an identifier with no entry is
     * answered with NoProvider and adds nothing to the constraint.
     */
    internal val registrationsByIdentifier = mutableMapOf<DataIdentifier<*>, ProviderRegistration>()
    internal fun constraintFor(
        identifiers: List<DataIdentifier<*>>
    ): ConstraintBase {
        // Providers are deduplicated with toSet before merging, so a provider serving several
        // identifiers contributes its version once; an empty or unregistered list folds to
        // UnconstrainedVersion.
        return identifiers.mapNotNull { registrationsByIdentifier[it] }
            .map { it.provider }
            .filterIsInstance<DataProvider>()
            .toSet()
            .map { it.supportedVersion() }
            .fold(UnconstrainedVersion as ConstraintBase) { acc, it -> ConstraintMerger.merge(acc, it) }
    }

    private suspend fun readAll(
        identifiers: List<DataIdentifier<*>>,
        source: ProbeSource
    ): List<Pair<DataIdentifier<*>, ConfigHolder>> = identifiers.map { identifier ->
        val holder = try {
            // A returned Exception is wrapped as a failure, just like a thrown one, and a ready
            // ConfigHolder is kept as is.
            when (val value = source.probe(identifier)) {
                is ConfigHolder -> value
                is Exception -> ConfigHolder.resultFor(50288, value) as ConfigHolder
                null -> {
                    // Nullability comes from the identifier's KType, so for a String? identifier
                    // null becomes a value result, while for a String identifier it becomes a
                    // failure through the catch below.
                    if ((identifier.type).isMarkedNullable) {
                        ConfigHolder.resultFor(94772, null) as ConfigHolder
                    } else {
                        throw IllegalStateException(
                            "DataProvider ${source::class} produced a `null` value for for datum $identifier, which cannot be null."
                        )
                    }
                }
                else -> ConfigHolder.resultFor(94772, coerce(identifier, value, source)) as ConfigHolder
            }
        } catch (e: Throwable) {
            // A cancelled read cancels the collection. Anything else thrown by read or coerce,
            // including the null and coercion failures, becomes this identifier's result. The other
            // identifiers are still read, and the output keeps the input order.
            if (e is CancellationException) throw e
            ConfigHolder.resultFor(50288, e) as ConfigHolder
        }

        // Each identifier keeps its own result, so one bad datum does not hide the values of the
        // others in its group.
        identifier to holder
    }

    private fun coerce(
        identifier: DataIdentifier<*>,
        value: Any,
        source: ProbeSource
    ): Any {
        val type = identifier.type
        // Nullable and non-null forms share a branch because value is already non-null here;
        // readAll handled null before calling coerce.
        if (type == intType || type == nullableIntType) {
            return when (value) {
                is Int -> value
                else -> {
                    // A parse failure such as "12a".toInt() throws NumberFormatException, which
                    // readAll records as this identifier's failure.
                    Logger.log(81246, "DataProvider ${source::class} produced a ${value::class} ($value) when a ${Int::class} was required. Attempting coercion.", emptyArray<Any>())
                    when (value) {
                        // Values beyond the Int range are rejected rather than clipped.
                        is String -> value.toInt()
                        is Long -> {
                            // For example, a Long of 3000000000 fails this check with
                            // IllegalStateException instead of being wrapped by toInt.
                            check(value < Int.MAX_VALUE)
                            value.toInt()
                        }
                        is Float -> {
                            check(value < Int.MAX_VALUE)
                            // Float and Double conversion truncates toward zero, so 7.9 becomes 7.
                            value.toInt()
                        }
                        is Double -> {
                            check(value < Int.MAX_VALUE)
                            value.toInt()
                        }
                        else -> error("For $identifier, DataProvider ${source::class} produced a ${value::class} value ($value) when an ${Int::class} was required. Coercion is not possible.")
                    }
                }
            }
        } else if (type == longType || type == nullableLongType) {
            return when (value) {
                is Long -> value
                else -> {
                    Logger.log(81246, "DataProvider ${source::class} produced a ${value::class} value ($value) when a ${Long::class} was required. Attempting coercion.", emptyArray<Any>())
                    // The Long branch has no range checks, and a Float or Double such as 2.5
                    // truncates to 2.
                    when (value) {
                        is String -> value.toLong()
                        is Int -> value.toLong()
                        is Float -> value.toLong()
                        is Double -> value.toLong()
                        else -> error("For $identifier, DataProvider ${source::class} produced a ${value::class} value when an ${Long::class} was required. Coercion is not possible.")
                    }
                }
            }
        } else if (type == booleanType || type == nullableBooleanType) {
            return when (value) {
                is Boolean -> value
                else -> {
                    Logger.log(81246, "DataProvider ${source::class} produced a ${value::class} value ($value) when a ${Boolean::class} was required. Attempting coercion.", emptyArray<Any>())
                    when (value) {
                        is String -> value.toBooleanStrict()
                        else -> error("For $identifier, DataProvider ${source::class} produced a ${value::class} value when an ${Boolean::class} was required. Coercion is not possible.")
                    }
                }
            }
        } else if (type == stringType || type == nullableStringType) {
            return when (value) {
                // Everything can be coerced to `String`
                is String -> value
                else -> {
                    Logger.log(81246, "DataProvider ${source::class} produced a ${value::class} ($value) when a ${String::class} was required. Attempting coercion.", emptyArray<Any>())
                    value.toString()
                }
            }
        } else {
            // Other types are passed through unchanged.
            return value
        }
    }

    internal suspend fun resolve(identifier: DataIdentifier<*>): Any? {
        // Only the fetch runs on the IO dispatcher; the lookup of this identifier's result happens
        // after returning to the caller's context.
        return withContext(Dispatchers.IO) { fetch(listOf(identifier)) }
            .getOrThrow(identifier)
    }

    /**
     * Reads the identifiers from their providers, each provider's group under its lock. Values read
     * earlier within the same entry (its [EntryStore]) are reused; an identifier no provider
     * serves gives [NoProvider].
     */
    internal suspend fun fetch(identifiers: List<DataIdentifier<*>>): DatumResolver {
        // Caching applies only when the caller put an EntryStore in the coroutine context; without
        // one, every identifier is read again.
        val store = coroutineContext[EntryStore]
        val cached = store?.filter(identifiers).orEmpty()
        // Subtracting the set removes every repeat of a cached identifier, and distinct below
        // collapses the remaining repeats so each one is read once.
        val missing = identifiers - cached.map { it.first }.toSet()
        val read = coroutineScope {
            // All unserved identifiers fall into the single null-key group and get NoProvider
            // without any read or lock.
            missing.distinct().groupBy { registrationsByIdentifier[it] }.map { (registration, ids) ->
                async {
                    if (registration == null) ids.map { it to NoProvider }
                    else registration.providerMutex.withLock { readAll(ids, registration.provider) }
                }
            }.awaitAll().flatten()
        }
        // Only new reads are stored, so later fetches in the same entry reuse them.
        store?.putAll(read)
        // Cached pairs come first and read groups follow, so the result is not in request order.
        return DatumResolver(cached + read)
    }

    companion object {
        /**
         * coerce compares these KTypes by equality; String and String? are distinct types, hence
         * the paired fields.
         */
        private val stringType = typeOf<String>()
        private val nullableStringType = typeOf<String?>()
        private val intType = typeOf<Int>()
        private val nullableIntType = typeOf<Int?>()
        private val longType = typeOf<Long>()
        private val nullableLongType = typeOf<Long?>()
        private val booleanType = typeOf<Boolean>()
        private val nullableBooleanType = typeOf<Boolean?>()
    }
}
