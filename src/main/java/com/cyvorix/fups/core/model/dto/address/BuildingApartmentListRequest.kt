package com.cyvorix.fups.core.model.dto.address

import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Request class for getting apartments that belong to a building
 * @param neighborhoodDetailBuildingId refers to the id of the building
 * @param showNextDialog whether the next dialog should be shown
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BuildingApartmentListRequest(
    val neighborhoodDetailBuildingId: Long,
    @Transient val showNextDialog: Boolean = false
) : BaseRequest(), Parcelable
