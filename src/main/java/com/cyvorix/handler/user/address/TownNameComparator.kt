package com.cyvorix.handler.user.address

import com.cyvorix.fups.core.model.dto.address.TownResponse
import java.util.Comparator

// Orders towns by name with the given collator
class TownNameComparator<T: TownResponse>(private val collator: Comparator<Any?>): Comparator<T> {
    /**
     * Equal names under the collator return zero, keeping their order in a stable sort.
     */
    override fun compare(o1: T, o2: T): Int {
        return collator.compare(o1.name, o2.name)
    }

}
