package app.device

/** How a [CompositeCondition] joins its conditions: all must hold, or at least one. */
enum class Combinator {
    AND,
    OR,
}
