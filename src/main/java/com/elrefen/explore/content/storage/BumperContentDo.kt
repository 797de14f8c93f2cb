/*
 * Gson-mapped record pairing an autoLoop flag with a list of streams.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

internal data class BumperContentDo(
    @SerializedName("autoLoop") val autoLoop: Boolean,
    @SerializedName("streams") val streams: List<StreamDo>
)
