package app.util.order

import java.util.Comparator

// The base of the static entry points in ComparableOrderKt.
open class ComparableOrderBase

// The shared comparison functions: nulls before values, then the values' own order.
object ComparableOrderFunctions {
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    fun naturalOrder(): Comparator<Comparable<Any>> = NaturalOrderComparator

    fun reverseOrder(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
