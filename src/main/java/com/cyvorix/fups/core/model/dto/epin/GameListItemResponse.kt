/*
 * Holds one game from a list response together with its purchasable items, readable from JSON
 * through the Moshi generated adapter and passable between Android components as a Parcelable.
 * equals, hashCode and toString cover all eight properties. The parcel layout written by
 * writeToParcel is read back field by field in the same order by CREATOR, so any change to one
 * side must be matched on the other.
 */
package com.cyvorix.fups.core.model.dto.epin

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GameListItemResponse(
    val id: Long,
    val epinGameId: Long?,
    val description: String?,
    val active: Boolean,
    val imageUrl: String?,
    val name: String,
    val itemList: List<GameItemResponse>,
    val isStoreItem: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameListItemResponse) return false

        if (id != other.id) return false
        if (epinGameId != other.epinGameId) return false
        if (description != other.description) return false
        if (active != other.active) return false
        if (imageUrl != other.imageUrl) return false
        if (name != other.name) return false
        if (itemList != other.itemList) return false
        if (isStoreItem != other.isStoreItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Nullable properties contribute 0 when null and Booleans contribute 1 or 0, with each
        // step multiplying the running result by 31 before adding.
        result = 31 * result + (epinGameId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + itemList.hashCode()
        result = 31 * result + (if (isStoreItem) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GameListItemResponse(id=$id, epinGameId=$epinGameId, description=$description, active=$active, imageUrl=$imageUrl, name=$name, itemList=$itemList, isStoreItem=$isStoreItem)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // A nullable Long has no direct parcel form, so an int flag of 1 or 0 precedes it, and the
        // long is written only when the flag is 1.
        if (epinGameId != null) {
            out.writeInt(1)
            out.writeLong(epinGameId)
        }
        else {
            out.writeInt(0)
        }
        out.writeString(description)
        out.writeInt(if (active) 1 else 0)
        out.writeString(imageUrl)
        out.writeString(name)
        // The item count goes first so createFromParcel knows how many GameItemResponse entries to
        // read back from the same parcel.
        out.writeInt(itemList.count())
        itemList.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (isStoreItem) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GameListItemResponse> {
        override fun createFromParcel(parcel: Parcel): GameListItemResponse {
            val id = parcel.readLong()
            // Any non-zero flag means a long follows, matching the 1 written for a present
            // epinGameId.
            val epinGameId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            val description = parcel.readString()
            val active = parcel.readInt() != 0
            val imageUrl = parcel.readString()
            // The non-null assertion holds for parcels written by writeToParcel, since name is a
            // non-null property.
            val name = parcel.readString()!!
            val itemList = ArrayList<GameItemResponse>()
            val itemCount = parcel.readInt()
            for (i in 0 until itemCount) {
                itemList.add(GameItemResponse.CREATOR.createFromParcel(parcel))
            }
            val isStoreItem = parcel.readInt() != 0
            return GameListItemResponse(
                id,
                epinGameId,
                description,
                active,
                imageUrl,
                name,
                itemList,
                isStoreItem
            )
        }

        override fun newArray(size: Int): Array<GameListItemResponse?> {
            return arrayOfNulls(size)
        }
    }


}
