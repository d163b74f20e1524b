/*
 * Returns Build.TAGS each time this suspend function is invoked.
 */
package app.device

import android.os.Build

private class BuildTagsLambda : suspend () -> String? {
    override suspend fun invoke(): String = Build.TAGS
}
