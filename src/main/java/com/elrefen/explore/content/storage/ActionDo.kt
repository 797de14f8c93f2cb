/*
 * Models the actions explore content can trigger as a closed set of variants, each passing its own
 * fixed type string to the base class; Gson routes serialization of the whole hierarchy through
 * ActionDoAdapter.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ActionDoAdapter::class)
internal sealed class ActionDo(
    @SerializedName("type") val type: String,
) {
    /**
     * Singleton with no payload, carrying only the type string "unknown".
     */
    object UnknownActionDo : ActionDo("unknown")

    data class UrlActionDo(
        @SerializedName("url") val url: String,
        @SerializedName("title") val title: String?,
    ) : ActionDo("url")

    data class ResolveUrlActionDo(
        @SerializedName("params") val params: String,
        @SerializedName("title") val title: String?,
    ) : ActionDo("resolveurl")

    data class DetailActionDo(
        @SerializedName("content") val content: DetailActionContentDo,
    ) : ActionDo("detail")

    data class TermsAndConditionsActionDo(
        @SerializedName("content") val content: TermsAndConditionsActionContentDo,
    ) : ActionDo("termsAndConditions")

    companion object
}
