package com.cyvorix.fups.core.model.storage

import app.dateutil.lowercaseTurkishNormalized

internal class SupportedCountryComparator : Comparator<SupportedCountryResponse> {
    // Orders countries by their names with Turkish letters normalized and in lower case.
    override fun compare(a: SupportedCountryResponse, b: SupportedCountryResponse): Int {
        // compareValues ranks a null key before every non-null key.
        return compareValues(a.countryName.lowercaseTurkishNormalized(), b.countryName.lowercaseTurkishNormalized())
    }
}
