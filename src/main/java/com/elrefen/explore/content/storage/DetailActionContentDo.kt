/*
 * Payload of the detail action, holding type, id and title strings mapped from JSON.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

internal data class DetailActionContentDo(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
)
