/*
 * Gson-mapped image reference: a url plus alt text that may be null.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

internal data class ImageDo(
    @SerializedName("url") val url: String,
    @SerializedName("alt") val alt: String?,
)
