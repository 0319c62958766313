/*
 * Request holding a nullable receiver phone number, sent as JSON through a Moshi adapter and
 * passed between Android components as a Parcelable.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcel
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FupsMembershipInvitationRequest(var receieverPhoneNumber: String?): BaseRequest(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the single string, which may be null; createFromParcel must read back exactly this
     * one value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.receieverPhoneNumber)
    }

    class FupsMembershipInvitationRequestCreator: Parcelable.Creator<FupsMembershipInvitationRequest> {
        override fun createFromParcel(parcel: Parcel): FupsMembershipInvitationRequest {
            return FupsMembershipInvitationRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<FupsMembershipInvitationRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField final val CREATOR :Parcelable.Creator<FupsMembershipInvitationRequest> = FupsMembershipInvitationRequestCreator()
    }
}
