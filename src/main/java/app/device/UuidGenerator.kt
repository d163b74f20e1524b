/*
 * A singleton function that returns a new random UUID as a 36-character hyphenated string on every
 * call.
 */
package app.device

import java.util.UUID

internal object UuidGenerator: () -> String
{
    override fun invoke(): String = UUID.randomUUID().toString()
}
