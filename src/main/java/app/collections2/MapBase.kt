/*
 * Abstract map whose keys, size and values properties route through overridable keyList, count and
 * valueList, which default to the AbstractMap views built from entries.
 */
package app.collections2

import java.util.AbstractMap

abstract class MapBase<K, V> protected constructor() : AbstractMap<K, V>() {
    abstract override val entries: MutableSet<MutableMap.MutableEntry<K, V>>

    open fun keyList(): MutableSet<K> = super.keys
    open fun count(): Int = super.size
    open fun valueList(): MutableCollection<V> = super.values

    override val keys: MutableSet<K> get() = keyList()
    override val size: Int get() = count()
    override val values: MutableCollection<V> get() = valueList()
}
