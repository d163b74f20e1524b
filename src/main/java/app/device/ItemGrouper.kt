package app.device

object ItemGrouper {
    fun group(items: Collection<AttrFailure>): List<FailureGroup> {
        val groups = mutableListOf<FailureGroup>()
        for (item in items) {
            // Groups keep first-seen order, and the linear find is quadratic in distinct
            // category/cause pairs.
            var group: FailureGroup? = groups.find {
                it.category == item.category && it.cause == item.message
            }
            if (group == null) {
                group = FailureGroup(item.category, item.message)
                groups.add(group)
            }
            group.attributes.add(item.attribute.name)
        }

        return groups
    }
}
