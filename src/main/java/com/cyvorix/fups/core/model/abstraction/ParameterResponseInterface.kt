/*
 * Gives a parameter response a name and a numeric id, and makes it Parcelable.
 */
package com.cyvorix.fups.core.model.abstraction

import android.os.Parcelable

interface ParameterResponseInterface: Parcelable {

    val name: String

    val id: Long

}
