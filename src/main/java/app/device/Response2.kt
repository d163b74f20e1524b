/*
 * Serializable holder of a version and a LogSource2 list, compared by value.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
class Response2(
    var version: Float,
    val objs: List<LogSource2>,
){
    override fun toString(): String {
        return "Response(version=$version, objs=$objs)"
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + objs.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        val casted=other as? Response2 ?: return false
        // Float compareTo treats two NaN versions as equal and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return version.compareTo(casted.version) == 0 &&
            objs==casted.objs
    }
}
