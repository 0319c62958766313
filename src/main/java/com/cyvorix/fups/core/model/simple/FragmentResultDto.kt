/*
 * Carries any number of values, nulls allowed, in one DataTransferObject.
 */
package com.cyvorix.fups.core.model.simple

import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * The vararg is stored as an array, so callers read the values by position in the order they
 * passed them.
 */
class FragmentResultDto(
    vararg val data: Any?
): DataTransferObject() {

}
