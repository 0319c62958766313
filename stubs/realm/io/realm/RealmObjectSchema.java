// Stands in for io.realm.RealmObjectSchema (Realm Java): the stored schema of one model class, which a
// migration reads and changes through DynamicRealm.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.ReflectJvmMapping;

public class RealmObjectSchema {
    private static final class Property {
        RealmFieldType type;
        boolean required;
        boolean indexed;
        boolean primaryKey;
    }

    private final String className;
    private final Map<String, Property> properties = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** The schema a model class asks for: its persisted fields, their types and attributes. */
    static RealmObjectSchema fromClass(Class<?> clazz) {
        RealmObjectSchema schema = new RealmObjectSchema(clazz.getSimpleName());
        for (Field field : RealmStore.fields(clazz)) {
            Property property = new Property();
            property.type = fieldType(field.getType(), field.getGenericType());
            property.primaryKey = field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class);
            property.indexed = field.isAnnotationPresent(io.realm.annotations.Index.class);
            if (field.getType().isPrimitive()) {
                property.required = true;
            } else if (property.type != RealmFieldType.OBJECT && property.type != RealmFieldType.LIST) {
                // A @Required annotation is not read here, so only primitives and non-null Kotlin
                // types come out required, while Realm also makes @Required Java fields required.
                KProperty<?> kotlinProperty = ReflectJvmMapping.getKotlinProperty(field);
                property.required = kotlinProperty != null && !kotlinProperty.getReturnType().isMarkedNullable();
            }
            schema.properties.put(field.getName(), property);
        }
        return schema;
    }

    static RealmFieldType fieldType(Class<?> type, Type genericType) {
        if (type == String.class) return RealmFieldType.STRING;
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) return RealmFieldType.INTEGER;
        if (type == boolean.class || type == Boolean.class) return RealmFieldType.BOOLEAN;
        if (type == float.class || type == Float.class) return RealmFieldType.FLOAT;
        if (type == double.class || type == Double.class) return RealmFieldType.DOUBLE;
        if (type == byte[].class) return RealmFieldType.BINARY;
        if (type == Date.class) return RealmFieldType.DATE;
        // Types such as ObjectId and Decimal128 fall through to the exception in this stub, though
        // Realm stores them as columns.
        if (type == java.util.UUID.class) return RealmFieldType.UUID;
        if (RealmModel.class.isAssignableFrom(type)) return RealmFieldType.OBJECT;
        if (RealmList.class.isAssignableFrom(type) && genericType instanceof ParameterizedType) {
            Type item = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            if (item instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) item)) return RealmFieldType.LIST;
            switch (fieldType((Class<?>) item, item)) {
                case STRING: return RealmFieldType.STRING_LIST;
                case INTEGER: return RealmFieldType.INTEGER_LIST;
                case BOOLEAN: return RealmFieldType.BOOLEAN_LIST;
                case FLOAT: return RealmFieldType.FLOAT_LIST;
                case DOUBLE: return RealmFieldType.DOUBLE_LIST;
                case DATE: return RealmFieldType.DATE_LIST;
                // Lists of byte[] or UUID items also end at the exception here, although Realm
                // stores both kinds of list.
                default: break;
            }
        }
        throw new IllegalArgumentException("Realm doesn't support this field type: " + type.getName());
    }

    public String getClassName() {
        return className;
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(properties.keySet());
    }

    public boolean hasField(String fieldName) {
        return properties.containsKey(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        return property(fieldName).type;
    }

    private Property property(String fieldName) {
        Property property = properties.get(fieldName);
        if (property == null) {
            throw new IllegalArgumentException(String.format("Field name doesn't exist on object '%s': %s", className, fieldName));
        }
        return property;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        Property property = new Property();
        property.type = fieldType(fieldType, fieldType);
        property.required = fieldType.isPrimitive();
        properties.put(fieldName, property);
        for (FieldAttribute attribute : attributes) {
            switch (attribute) {
                case REQUIRED: property.required = true; break;
                case INDEXED: property.indexed = true; break;
                case PRIMARY_KEY: addPrimaryKey(fieldName); break;
            }
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        property(fieldName);
        properties.remove(fieldName);
        return this;
    }

    public boolean isRequired(String fieldName) {
        return property(fieldName).required;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        // Only the flag changes in this stub, and stored values are left as they are, whereas
        // Realm converts the column's data when its nullability changes.
        property(fieldName).required = required;
        return this;
    }

    public boolean hasIndex(String fieldName) {
        return property(fieldName).indexed;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        Property property = property(fieldName);
        if (property.indexed) {
            throw new IllegalStateException(fieldName + " already has an index.");
        }
        property.indexed = true;
        return this;
    }

    public boolean isPrimaryKey(String fieldName) {
        return property(fieldName).primaryKey;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        Property property = property(fieldName);
        for (Map.Entry<String, Property> entry : properties.entrySet()) {
            if (entry.getValue().primaryKey) {
                throw new IllegalStateException(className + " already has a primary key: " + entry.getKey());
            }
        }
        property.primaryKey = true;
        return this;
    }
}
