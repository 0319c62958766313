/*
 * Exposes generic comparison helpers as JVM static methods, each delegating to
 * ComparableOrderFunctions. The comparator methods narrow the shared comparator to the caller's
 * element type.
 */
package app.util.order

import java.util.Comparator

// Static entry points that forward to the shared comparison functions.
object ComparableOrderKt : ComparableOrderBase() {

    @JvmStatic
    fun <T : Comparable<*>> compareValues(
        a: T?,
        b: T?
    ): Int = ComparableOrderFunctions.compareValues(a, b)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
        // The unchecked cast only changes the static type, so a wrong element type shows up when
        // compare runs.
        return ComparableOrderFunctions.naturalOrder() as Comparator<T>
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> reverseOrder(): Comparator<T> {
        return ComparableOrderFunctions.reverseOrder() as Comparator<T>
    }
}
