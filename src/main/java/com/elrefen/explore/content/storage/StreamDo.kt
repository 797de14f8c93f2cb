package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

/**
 * Stored description of one video stream of a bumper.
 */
internal data class StreamDo(
    @SerializedName("name") val name: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("url") val url: String,
)
