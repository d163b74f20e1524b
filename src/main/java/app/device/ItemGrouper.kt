package app.device

object ItemGrouper {
    fun group(items: Collection<AttrFailure>): List<FailureGroup> {
        val groups = mutableListOf<FailureGroup>()
        for (item in items) {
            // Groups keep first-seen order, and the linear find is quadratic in distinct
            // consentType/name pairs.
            var group: FailureGroup? = groups.find {
                it.consentType == item.consentType && it.name == item.name
            }
            if (group == null) {
                group = FailureGroup(item.consentType, item.name)
                groups.add(group)
            }
            group.attributes.add((item.attribute as LogAttribute).value)
        }

        return groups
    }
}
