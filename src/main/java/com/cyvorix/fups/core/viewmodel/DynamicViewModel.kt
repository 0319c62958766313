/*
 * Makes a list of row objects plus an optional handler Parcelable by writing each one as a Java
 * Serializable. writeToParcel writes the element count, then every element in list order, then the
 * handler, and CREATOR reads them back in exactly that order. Changing the order or count on one
 * side breaks reading on the other.
 */
package com.cyvorix.fups.core.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.BaseHandlerInterface
import com.cyvorix.fups.core.base.BaseViewModelInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import java.io.Serializable

open class DynamicViewModel(
    override val dataTransferObjects: List<DataTransferObjectInterface>,
    override val handler: BaseHandlerInterface? = null
) : BaseViewModelInterface {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write the number of elements in the list
        out.writeInt(dataTransferObjects.size)
        // Write each item in the list
        dataTransferObjects.forEach {
            out.writeSerializable(it)
        }
        // A null handler is written as null and readSerializable returns null for it, which is why
        // the cast below is to a nullable type.
        out.writeSerializable(handler)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicViewModel> = object : Parcelable.Creator<DynamicViewModel> {
            override fun createFromParcel(parcel: Parcel): DynamicViewModel {
                // Read the list size
                val size = parcel.readInt()
                // Read each item
                val dto = ArrayList<Serializable?>(size)
                for (i in 0 until size){
                    dto.add(parcel.readSerializable())
                }
                val handler = parcel.readSerializable() as BaseHandlerInterface?
                // Create and return the ViewModel
                @Suppress("UNCHECKED_CAST")
                return DynamicViewModel(dto as List<DataTransferObjectInterface>, handler)
            }

            override fun newArray(size: Int): Array<DynamicViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}
