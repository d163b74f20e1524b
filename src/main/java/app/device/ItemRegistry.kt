package app.device

public object ItemRegistry {
    private val registry: MutableList<Marker3> = mutableListOf()

    init {
        // Seeded once, on first access, with all MessageListHolder messages.
        MessageListHolder.messages.forEach(::register)
    }

    fun register(item: Marker3) {
        registry.add(item)
    }

    fun items(): MutableList<Marker3> = registry
}
