// Stands in for io.realm.internal.OsObjectSchemaInfo (Realm Java): the schema a generated proxy expects for
// its class; each property gets a column key in the order it is added.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder keeps only each property's name and primary-key flag, ignoring type, index and required
 * arguments. Column keys are simply positions in the order properties are added, not keys assigned
 * by Realm's storage.
 */
public class OsObjectSchemaInfo {
    private final String className;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(properties);
    }

    public String getClassName() {
        return className;
    }

    public Property getProperty(String propertyName) {
        for (Property property : properties) {
            if (property.getName().equals(propertyName)) {
                return property;
            }
        }
        throw new IllegalStateException("Property '" + propertyName + "' cannot be found in class " + className);
    }

    Property getProperty(long columnKey) {
        return properties.get((int) columnKey);
    }

    public Property getPrimaryKeyProperty() {
        for (Property property : properties) {
            if (property.isPrimaryKey()) {
                return property;
            }
        }
        return null;
    }

    public static final class Builder {
        private final String className;
        private final List<Property> properties;

        public Builder(String javaClassName, String internalClassName, boolean embedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = internalClassName;
            this.properties = new ArrayList<>(persistedPropertyCapacity);
        }

        private Builder add(Property property) {
            property.columnKey = properties.size();
            properties.add(property);
            return this;
        }

        public Builder addPersistedProperty(String javaName, String internalName, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return add(new Property(internalName, isPrimaryKey));
        }

        public Builder addPersistedValueListProperty(String javaName, String internalName, RealmFieldType type, boolean isRequired) {
            return add(new Property(internalName, false));
        }

        public Builder addPersistedLinkProperty(String javaName, String internalName, RealmFieldType type, String linkedClassName) {
            return add(new Property(internalName, false));
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(properties));
        }
    }
}
