package json

import com.cyvorix.fups.core.adapter.JSONObjectAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The JSON adapters of the service models: org.json objects through JSONObjectAdapter, each model
 * through its JsonAdapter class where the model has one, and any other Kotlin model by reflection.
 * Types it does not know (Java classes, platform types) are left to Moshi's built-in adapters.
 */
class AdapterFactory : JsonAdapter.Factory {

    private val kotlinFactory = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) == JSONObject::class.java) {
            return Moshi.Builder().add(JSONObjectAdapter()).build().adapter(JSONObject::class.java).nullSafe()
        }
        return kotlinFactory.create(type, annotations, moshi)
    }
}
