/*
 * Singleton function value that wraps a path string in a java.io.File without touching the disk.
 */
package app.device

import java.io.File

internal object PathToFileLambda : (String) -> File {
    override fun invoke(p1: String) = File(p1)
}
