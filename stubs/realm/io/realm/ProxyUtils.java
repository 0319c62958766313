// Stands in for io.realm.ProxyUtils (Realm Java): value lists of the generated proxies' JSON import.
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

class ProxyUtils {
    /** Fills the list from the JSON array under the field name; JSON null empties it, a missing field leaves it. */
    static <E> void setRealmListWithJsonObject(Realm realm, RealmList<E> realmList, JSONObject jsonObject, String fieldName, boolean update) throws JSONException {
        if (!jsonObject.has(fieldName)) {
            return;
        }
        realmList.clear();
        if (jsonObject.isNull(fieldName)) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray(fieldName);
        for (int i = 0; i < jsonArray.length(); i++) {
            @SuppressWarnings("unchecked")
            E value = jsonArray.isNull(i) ? null : (E) jsonArray.get(i);
            realmList.add(value);
        }
    }

    /** Reads a JSON array of strings into a new list. */
    @SuppressWarnings("unchecked")
    static <E> RealmList<E> createRealmListWithJsonStream(Class<E> elementClass, JsonReader jsonReader) throws IOException {
        RealmList<E> realmList = new RealmList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                realmList.add(null);
            } else if (elementClass == String.class) {
                realmList.add((E) jsonReader.nextString());
            } else {
                throw new IllegalArgumentException("Unsupported list element type: " + elementClass);
            }
        }
        jsonReader.endArray();
        return realmList;
    }
}
