/*
 * Constraint requiring that one disclosure be accepted. check returns null when the store reports
 * acceptance, and otherwise returns a DISCLOSURE_CONSENT violation that carries this constraint.
 * Equality and hashing use only the disclosure.
 */
package app.device

import com.belnevio.MMEConstants

public data class ProminentDisclosureAccepted(
  public val disclosure: MMEConstants.DISCLOSURES,
) : ConstraintBase() {
  /**
   * Built once and shared by describe() and toString().
   */
  private val message: String = "Prominent disclosure accepted: $disclosure"

  public override fun describe(): String = message

  public fun check(disclosureStore: DisclosureStore): ConstraintViolation? =
      if (disclosureStore.isAccepted(125711, disclosure) as Boolean) null else ConstraintViolation(ConsentType.DISCLOSURE_CONSENT, this, describe())

  public override fun toString(): String = message

  public override fun hashCode(): Int = disclosure.hashCode()

  public override fun equals(other: Any?): Boolean = this === other || other is ProminentDisclosureAccepted && disclosure == other.disclosure
}
