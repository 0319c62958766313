/*
 * Models the signed-in user returned after authentication and lets it pass between Android
 * components as a Parcelable. JSON fills the six stored fields, while fullName, personName,
 * personExtra and normalizedPhoneNumber are worked out on each read from person and
 * fullPhoneNumber. writeToParcel and createFromParcel must keep the same field order, and equals,
 * hashCode and toString use exactly those six fields, leaving headers out.
 */
package com.cyvorix.fups.core.model.dto.login

import android.os.Parcel
import android.os.Parcelable

import app.dateutil.toInternationalPhoneNumber

import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.crm.CustomerResponse
import com.cyvorix.fups.core.model.dto.crm.PersonResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticatedUserResponse : ResponseBase, Parcelable {

  constructor(
    principalValue: String,
    username: String,
    person: PersonResponse,
    customer: CustomerResponse? = null,
    email: String? = null,
    fullPhoneNumber: String
  ) : super() {
        this.principalValue = principalValue
        this.username = username
        this.person = person
        this.customer = customer
        this.email = email
        this.fullPhoneNumber = fullPhoneNumber
    }

    /**
     * headers is transient and left out of the parcel, equals and hashCode, so it starts empty
     * after decoding or unparceling and the caller has to fill it again.
     */
    @Transient
    val headers: HashMap<String, Any> = HashMap()

    val principalValue: String

    val username: String

    val person: PersonResponse

    val customer: CustomerResponse?

    val email: String?

    val fullPhoneNumber: String

    /**
     * Trims the name, joins it to the surname and trims the result, so name " Ann " with surname
     * "Lee " gives "Ann Lee", and an empty surname gives just "Ann".
     */
    val fullName : String
        get() = "${person.name.trim()} ${person.surname}".trim()

    val personExtra: String
        get() = person.surname.trim()

    val personName: String
        get() = person.name.trim()

    val normalizedPhoneNumber : String
      get() = fullPhoneNumber.toInternationalPhoneNumber()


    /**
     * Looks the header up by the item's toString text, so keys must be stored under that same
     * string.
     */
    fun hasHeader(headerItem: HeaderItem): Boolean {
        return this.headers.containsKey(headerItem.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel. customer is written by Java
     * serialization and may be null, and email may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(principalValue)
        out.writeString(username)
        person.writeToParcel(out, flags)
        out.writeSerializable(customer)
        out.writeString(email)
        out.writeString(fullPhoneNumber)
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthenticatedUserResponse) return false

    if (principalValue != other.principalValue) return false
    if (username != other.username) return false
    if (person != other.person) return false
    if (customer != other.customer) return false
    if (email != other.email) return false
    if (fullPhoneNumber != other.fullPhoneNumber) return false

    return true
  }

  override fun hashCode(): Int {
    var result = principalValue.hashCode()
    result = 31 * result + username.hashCode()
    result = 31 * result + person.hashCode()
    result = 31 * result + (customer?.hashCode() ?: 0)
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + fullPhoneNumber.hashCode()
    return result
  }

  override fun toString(): String {
    return "AuthenticatedUserResponse(principalValue=$principalValue, " +
            "username=$username, person=$person, customer=$customer, email=$email, " +
            "fullPhoneNumber=$fullPhoneNumber)"
  }

  companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticatedUserResponse> =
            AuthenticatedUserResponseCreator()
    }

    class AuthenticatedUserResponseCreator : Parcelable.Creator<AuthenticatedUserResponse> {
        /**
         * Each non-null string is read with !!, so a parcel holding null for principalValue,
         * username or fullPhoneNumber throws here.
         */
        override fun createFromParcel(parcel: Parcel): AuthenticatedUserResponse {
            return AuthenticatedUserResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                PersonResponse.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as CustomerResponse?,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuthenticatedUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
