/*
 * Abstract list whose subclasses must supply removeAt and count; size delegates to count.
 */
package app.collections2

import java.util.AbstractList

public abstract class IndexedAbstractList<E> protected constructor() : AbstractList<E>() {
    abstract override fun removeAt(index: Int): E
    abstract fun count(): Int

    override val size: Int get() = count()
}
