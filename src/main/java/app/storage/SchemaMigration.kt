/*
 * Brings the stored Realm schema in line with the model classes by reflection, instead of through
 * versioned steps. migrate passes each class from CacheClassRegistry to syncSchema. syncSchema
 * creates a missing object schema and drops stored fields the class no longer declares. It then
 * adds declared scalar fields that resolveFieldType can map, and finally aligns each field's
 * required flag, index and primary key with its Kotlin nullability and annotations. Schemas are
 * keyed by the class's simple name.
 */
package app.storage

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import java.util.UUID
import kotlin.reflect.jvm.kotlinProperty

class SchemaMigration : RealmMigration {

    // Maps a field's Java type to the type used for the Realm schema, or null if unsupported
    private fun resolveFieldType(clazz: Class<*>): Class<*>? {
        // Matching uses the simple name and ignores case. Boxed Long, Float, Double, Byte and
        // Boolean therefore map to their primitive types, while Integer and Character match no
        // branch and resolve to null.
        val typeName = clazz.simpleName
        val resolvedType: Class<*>? = when {
            typeName.equals("uuid", ignoreCase = true) -> UUID::class.java
            typeName.equals("string", ignoreCase = true) -> String::class.java
            typeName.equals("byte[]", ignoreCase = true) -> ByteArray::class.java
            typeName.equals("int", ignoreCase = true) -> Int::class.javaPrimitiveType
            typeName.equals("char", ignoreCase = true) -> Char::class.javaPrimitiveType
            typeName.equals("byte", ignoreCase = true) -> Byte::class.javaPrimitiveType
            typeName.equals("long", ignoreCase = true) -> Long::class.javaPrimitiveType
            typeName.equals("float", ignoreCase = true) -> Float::class.javaPrimitiveType
            typeName.equals("double", ignoreCase = true) -> Double::class.javaPrimitiveType
            typeName.equals("boolean", ignoreCase = true) -> Boolean::class.javaPrimitiveType
            else -> null
        }
        return resolvedType
    }

    // Aligns the Realm schema of the class with its declared fields
    private fun syncSchema(realm: DynamicRealm, clazz: Class<*>) {
        if (realm.schema[clazz.simpleName] == null) {
            realm.schema.create(clazz.simpleName)
        }

        // A stored field is kept if any declared field matches its name, ignoring case. Removing a
        // field drops its stored values, so a renamed property loses its old column.
        realm.schema[clazz.simpleName]?.let { schema ->
            val fieldNames = schema.fieldNames
            for (fieldName in fieldNames) {
                val declaredFields = clazz.declaredFields
                val isFieldPresentInClass = declaredFields.any {
                    it.name.equals(fieldName, ignoreCase = true)
                }

                if (!isFieldPresentInClass) {
                    schema.removeField(fieldName)
                }
            }
        }

        realm.schema[clazz.simpleName]?.let { schema ->
            for (field in clazz.declaredFields) {

                // Skips the static field that Kotlin generates for a companion object.
                if (field.name.equals("companion", ignoreCase = true)) {
                    continue
                }

                // Only resolvable types are added. A field that is still absent after this step,
                // such as a link or list that was never created before, gets no further changes.
                if (!schema.hasField(field.name)) {
                    val fieldType = resolveFieldType(field.type)
                    if (fieldType != null) {
                        schema.addField(field.name, fieldType)
                    }
                }
                if (!schema.hasField(field.name)) {
                    continue
                }

                // kotlinProperty is null for fields that have no Kotlin property, and that skips
                // the nullability step.
                val meta = field.kotlinProperty
                val nullabilityInfo = meta?.returnType

                if (nullabilityInfo != null) {
                    val shouldBeNullable = nullabilityInfo.isMarkedNullable
                    val isCurrentlyRequired = schema.isRequired(field.name)

                    // Example: a non-null String property stored as optional gives true != false,
                    // so the field is set to required.
                    if (!shouldBeNullable != isCurrentlyRequired) {
                        val fieldType = resolveFieldType(field.type)
                        if (fieldType != null) {
                            schema.setRequired(field.name, !shouldBeNullable)
                        }
                    }
                }

                // Indexes and primary keys are only ever added here; they are not removed when an
                // annotation is dropped.
                if (field.isAnnotationPresent(Index::class.java) && !schema.hasIndex(field.name)) {
                    schema.addIndex(field.name)
                }

                if (field.isAnnotationPresent(PrimaryKey::class.java) && !schema.isPrimaryKey(field.name)) {
                    schema.addPrimaryKey(field.name)
                }
            }
        }
    }

    /**
     * oldVersion and newVersion are ignored, so every migration resyncs all registered classes in
     * registry order.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val classes = CacheClassRegistry.getCacheClasses()

        for (clazz in classes) {
            syncSchema(realm, clazz)
        }
    }
}
