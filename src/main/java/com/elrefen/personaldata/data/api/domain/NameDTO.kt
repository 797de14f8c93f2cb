/*
 * Holds a first and last name for Gson serialization, both nullable and defaulting to null.
 */
package com.elrefen.personaldata.data.api.domain

import com.google.gson.annotations.SerializedName

data class NameDTO(
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null)
