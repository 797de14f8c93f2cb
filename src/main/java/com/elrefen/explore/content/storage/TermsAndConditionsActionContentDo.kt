package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

/**
 * Stored content of a terms-and-conditions action: the text to show under its title.
 */
internal data class TermsAndConditionsActionContentDo(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
)
