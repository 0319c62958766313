/*
 * Serializable view of a supported country that exposes its codes and a flag bitmap cropped on
 * demand. The companion lookups scan CommonUtils.getSupportedCountries in order. Each returns the
 * first country whose calling code or alpha2 matches exactly, or null if none does.
 */
package com.cyvorix.fups.core.model.storage

import android.graphics.Bitmap
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.util.CommonUtils
import java.io.Serializable
import app.contacts.ProfileImageProvider
import app.contacts.ShadowHelper

class SupportedCountryResponse(
    private val countryId: Long,
    val alpha2: String,
    val countryName: String,
    val currency: Int,
    val imageIndex: Int,
    val callingCode: String,
    private val isSupportedAtRegistration: Boolean
) : Serializable {

    /**
     * Edge length of one flag square, computed from 48 by ShadowHelper.dpToPxByDensity when the
     * instance is created.
     */
    private val flagSize = ShadowHelper.dpToPxByDensity(48)

    // Flags are stacked vertically in one sprite sheet, one square per image index.
    val countryFlag: Bitmap by lazy {
        // Crops the square at x 0 and y imageIndex times flagSize. With flagSize 144, index 2
        // starts at y 288. It runs only on first access.
        ProfileImageProvider.createCroppedDrawable(
            R.drawable.countries,
            0,
            imageIndex * flagSize,
            flagSize,
            flagSize
        )
    }

    companion object {
        /**
         * Exact string equality, so duplicate calling codes resolve to the earliest entry in the
         * list.
         */
        fun findByCallingCode(callingCode: String): SupportedCountryResponse? {
            var found: SupportedCountryResponse? = null
            for (supportedCountry in CommonUtils.getSupportedCountries()) {
                if (supportedCountry.callingCode == callingCode) {
                    found = supportedCountry
                    break
                }
            }
            return found
        }

        /**
         * Case-sensitive match, so a lowercase code finds nothing if the list stores uppercase.
         */
        fun findByAlpha2(alpha2: String): SupportedCountryResponse? {
            var found: SupportedCountryResponse? = null
            for (supportedCountry in CommonUtils.getSupportedCountries()) {
                if (supportedCountry.alpha2 == alpha2) {
                    found = supportedCountry
                    break
                }
            }
            return found
        }
    }
}
