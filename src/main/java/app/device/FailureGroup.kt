package app.device

/**
 * Generated equals and hashCode include the attributes set, which starts empty.
 */
public data class FailureGroup private constructor(
    public val category: ConsentType,
    public val cause: String,
    private val attributes: MutableSet<String>,
) {
    public constructor(category: ConsentType, cause: String) : this(category, cause, mutableSetOf<String>())

    public companion object
}
