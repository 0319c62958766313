package com.fasterxml.jackson.databind.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * On reaching maxEntries the whole map is cleared rather than evicting single entries. Readers may
 * see it emptied at any put.
 */
public class LRUMap<K, V> implements j_2<K, V>, Serializable {
    protected final transient ConcurrentHashMap<K, V> b;
    protected final transient int a;
    protected transient int c;

    public LRUMap(int initialEntries, int maxEntries) {
        b = new ConcurrentHashMap<K, V>(initialEntries, 0.8f, 4);
        this.a = maxEntries;
    }

    public void a() {
        b.clear();
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // The size is checked again under the lock so that only one thread clears per overflow.
        // Unsynchronized puts can still push the size past a.
        if (b.size() >= a) {
            synchronized (this) {
                if (b.size() >= a) {
                    a();
                }
            }
        }
        return b.putIfAbsent(key, value);
    }

    public V b(K key, V value) {
        if (b.size() >= a) {
            synchronized (this) {
                if (b.size() >= a) {
                    a();
                }
            }
        }
        return b.put(key, value);
    }

    @Override
    public V get(Object key) {
        return b.get(key);
    }

    // Stuff for serialization
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(a);
    }

    private void readObject(ObjectInputStream in) throws IOException {
        c = in.readInt();
    }

    /**
     * Only the maximum a is written, and it is read back into c. Deserializing yields an empty map
     * that uses c as both the initial and the maximum size.
     */
    protected Object readResolve() {
        return new LRUMap<>(c, c);
    }
}
