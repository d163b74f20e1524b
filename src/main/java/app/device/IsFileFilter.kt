/*
 * Predicate that accepts a File only when isFile is true, which excludes directories.
 */
package app.device

import java.io.File

internal object IsFileFilter : Function1<File, Boolean> {
  public override fun invoke(it: File): Boolean = it.isFile
}
