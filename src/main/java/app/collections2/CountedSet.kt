/*
 * Abstract set whose size delegates to the subclass-supplied count function.
 */
package app.collections2

import java.util.AbstractSet

public abstract class CountedSet<E> protected constructor() : AbstractSet<E>() {
    abstract fun count(): Int

    override val size: Int get() = count()
}
