/*
 * Gson-mapped category record read from the id and name JSON keys.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

internal data class CategoryDo(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
)
