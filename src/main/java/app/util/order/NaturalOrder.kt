/*
 * Singleton comparator ordering values by their own compareTo, whose reversed() returns the
 * reverse singleton.
 */
package app.util.order

import java.util.Comparator

internal object NaturalOrderComparator: Comparator<Comparable<Any>> {

	override fun compare(
		a: Comparable<Any>,
		b: Comparable<Any>
	): Int = a.compareTo(b)

	override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
