/*
 * A ConfigHolder carrying one required disclosure, which toString renders as readable text.
 */
package app.device

import com.belnevio.MMEConstants

class DisclosureRequired(val disclosure: MMEConstants.DISCLOSURES) : ConfigHolder {
    override fun toString(): String {
        return "Disclosure required: $disclosure"
    }
}
