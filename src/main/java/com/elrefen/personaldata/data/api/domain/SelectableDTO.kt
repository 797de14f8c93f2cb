/*
 * Gson reads the JSON "available" object into items, a string-to-string map beside the id.
 */
package com.elrefen.personaldata.data.api.domain

import com.google.gson.annotations.SerializedName

data class SelectableDTO(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("available")
        var items: Map<String, String>? = null)
