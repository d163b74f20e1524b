/*
 * Appends each string of a sequence, in order, to the caller's StringBuilder.
 */
package app.device

internal class StringBuilderAppender(private val builder: StringBuilder) : (Sequence<String>) -> Unit {
    override fun invoke(input: Sequence<String>) {
        for (string in input) {
            builder.append(string)
        }
    }
}
