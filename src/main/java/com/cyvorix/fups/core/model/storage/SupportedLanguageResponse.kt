/*
 * Serializable pair of a language code and its display name.
 */
package com.cyvorix.fups.core.model.storage

import java.io.Serializable

class SupportedLanguageResponse(
    val languageCode: String,
    val languageName: String
) : Serializable
