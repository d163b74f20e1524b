package app.device

import com.belnevio.MalwareCategory
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/** Fills a JSON object with the fields of one malware category. */
internal class ReportJsonBuilder(private val category: MalwareCategory) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        // app_name gets the real name only when the dispatched flag is true. Otherwise the key is
        // still written as JSON null, so the field is always present.
        if (KoinModules2.dispatch(81233) as Boolean) {
            builder.put("app_name", category.appName)
        } else {
            builder.put("app_name", JsonNull)
        }

        // The category, sub-category and dex flag are written unconditionally.
        builder.put("malware_category", category.malwareCategory)
        builder.put(
            "malware_sub_category",
            category.malwareSubCategory
        )
        builder.put("is_dex", category.isDex)
    }
}
