package app.device

/**
 * Base for providers that compute values for the [DataIdentifier]s they support, once the
 * [PhoneSourceResolver] finds their required constraint satisfied.
 *
 * Subclasses implement [computeValue]; [DataProvider] provides the ID guard and the
 * constraint check in [probe].
 */
abstract class DataProvider(private val source: PhoneSourceResolver) : ProbeSource {

    /** The [ConstraintBase] required for this provider to be usable on a given device. */
    open fun supportedVersion(): ConstraintBase = UnconstrainedVersion

    protected fun sourceHolder(): PhoneSourceResolver = source

    override suspend fun probe(identifier: DataIdentifier<*>): Any?
    {
        val id = identifier
        // An unlisted id is a caller error, so it throws IllegalStateException instead of
        // returning unavailable.
        if (id !in identifiers) {
            error("DataProvider ${this::class.simpleName} was asked for unsupported ID: ${id.name}")
        }
        // Checked on every fetch, without caching. A violation returns an unavailable result
        // naming the constraint and skips computeValue.
        val violation = source.resolve(supportedVersion())
        if (violation != null) {
            return ViolationWrapper(violation.constraint)
        }
        return computeValue(id)
    }

    /** Subclasses implement the ID -> value mapping. */
    abstract suspend fun computeValue(id: DataIdentifier<*>): Any?
}
