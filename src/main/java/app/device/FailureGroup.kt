package app.device

/**
 * Generated equals and hashCode include the attributes set, which starts empty.
 */
public data class FailureGroup private constructor(
    public val category: ConsentType,
    public val cause: String,
    internal val attributes: MutableSet<String>,
) {
    public constructor(category: ConsentType, cause: String) : this(category, cause, mutableSetOf<String>())

    /**
     * Keyed read of a field: case 6 is the category, case 7 the cause.
     */
    public fun lookup(id: Int): Any? = when (id % (KeyProvider.getKey() xor 0x316c1988)) {
        6 -> category
        7 -> cause
        else -> null
    }

    public companion object {
        public val itemGrouper: ItemGrouper = ItemGrouper
    }
}
