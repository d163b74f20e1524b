/*
 * Maps each ConsentRecord to its ConsentType; any other query result fails the cast.
 */
package app.device

class ComparableConverter : (ConsentRecord) -> Comparable<*> {
    override fun invoke(p1: ConsentRecord): Comparable<*> {
        return p1.query(100574) as ConsentType
    }
}
