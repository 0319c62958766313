/*
 * Singleton comparator giving descending order by calling b.compareTo(a); reversed() returns the
 * natural singleton.
 */
package app.util.order

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {

	override fun compare(
		a: Comparable<Any>,
		b: Comparable<Any>
	): Int = b.compareTo(a)

	override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
