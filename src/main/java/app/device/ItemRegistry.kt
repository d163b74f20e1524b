package app.device

public object ItemRegistry {
    private val registry: MutableList<Marker3> = mutableListOf()

    init {
        // Seeded once, on first access, with all MessageListRegistry messages.
        MessageListRegistry.messages().forEach(::register)
    }

    fun register(item: Marker3) {
        registry.add(item)
    }

    fun items(): List<Marker3> = registry
}
