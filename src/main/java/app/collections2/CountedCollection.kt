/*
 * Abstract collection whose size delegates to the count function subclasses supply.
 */
package app.collections2

import java.util.AbstractCollection

public abstract class CountedCollection<E> protected constructor() : AbstractCollection<E>() {
    abstract fun count(): Int

    override val size: Int get() = count()
}
