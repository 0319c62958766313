package com.cyvorix.fups.core.model.storage

import app.dateutil.f

internal class SupportedCountryComparator : Comparator<SupportedCountryResponse> {
    // Orders countries by the key f.E0 derives from each country name.
    override fun compare(a: SupportedCountryResponse, b: SupportedCountryResponse): Int {
        // compareValues ranks a null key before every non-null key.
        return compareValues(f.E0(a.countryName), f.E0(b.countryName))
    }
}
