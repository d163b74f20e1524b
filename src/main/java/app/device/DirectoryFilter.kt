/*
 * Predicate that accepts a File only when it is a directory.
 */
package app.device

import java.io.File

internal class DirectoryFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        return file.isDirectory
    }
}
