package com.cyvorix.handler.user.address

import com.cyvorix.fups.core.model.dto.address.CityResponse
import java.util.Comparator

// Orders cities by name with the given collator
class CityNameComparator<T: CityResponse>(private val collator: Comparator<Any?>): Comparator<T> {
    /**
     * Equal names under the collator return zero, keeping their order in a stable sort.
     */
    override fun compare(o1: T, o2: T): Int {
        return collator.compare(o1.name, o2.name)
    }

}
