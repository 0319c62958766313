// Stands in for androidx.databinding.adapters.ListenerUtil of the data-binding adapters library (not served by
// Maven Central): remembers the listener an adapter last put on a view, so the next call can take it off.
package androidx.databinding.adapters;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ListenerUtil {
    private static final Map<View, Map<Class<?>, Object>> sListeners = new WeakHashMap<>();

    /** Stores listener (null: none) as view's listener of its kind; returns the one it replaces. */
    @SuppressWarnings("unchecked")
    static <T> T trackListener(View view, T listener, Class<?> kind) {
        synchronized (sListeners) {
            Map<Class<?>, Object> listeners = sListeners.get(view);
            if (listeners == null) {
                listeners = new java.util.HashMap<>();
                sListeners.put(view, listeners);
            }
            return (T) (listener == null ? listeners.remove(kind) : listeners.put(kind, listener));
        }
    }

    static android.text.TextWatcher trackListener(View view, android.text.TextWatcher listener) {
        return trackListener(view, listener, android.text.TextWatcher.class);
    }
}
