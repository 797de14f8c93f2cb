/*
 * Root record of stored explore content; ExploreStorage reads and writes it as a whole.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

internal data class ContentDo(
    @SerializedName("categories") val categories: List<CategoryDo>,
    @SerializedName("modules") val modules: List<ModuleDo>
) {
    companion object
}
