package com.cyvorix.fups.core.base

import android.os.Parcelable
import com.cyvorix.fups.core.BaseHandlerInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

/**
 * Parcelable view model exposing its data transfer objects and its handler.
 */
interface BaseViewModelInterface : Parcelable {
    /**
     * Data transfer objects carried by this parcelable view model.
     */
    val dataTransferObjects: List<DataTransferObjectInterface>
    /**
     * Handler object paired with this view model.
     */
    val handler: BaseHandlerInterface?
}
