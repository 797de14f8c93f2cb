/*
 * Gson-mapped link with id, text, optional source and the ActionDo it triggers.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

internal data class LinkDo(
    @SerializedName("id") val id: String,
    @SerializedName("source") val source: String?,
    @SerializedName("text") val text: String,
    @SerializedName("action") val action: ActionDo,
)
