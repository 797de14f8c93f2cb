/*
 * Holds the Gson-stored card records, one data class for each card kind. Each has an id, a
 * nullable title and a wasDismissed flag, and @SerializedName pins the JSON keys, so renaming a
 * property keeps stored content readable. CardDo has no type field or adapter. Gson picks the
 * concrete class from the declared type of the ModuleDo field that holds the card.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.SerializedName

/**
 * A card as stored in the persisted explore content; each kind lives in its own module kind.
 */
internal sealed class CardDo {
    /**
     * The single card of a BannerDo.
     */
    data class ImageCardDo(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?,
        @SerializedName("wasDismissed") val wasDismissed: Boolean,
    ) : CardDo()

    /**
     * Cards of a FeaturedCarouselDo.
     */
    data class FeaturedCardDo(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?,
        @SerializedName("wasDismissed") val wasDismissed: Boolean,
    ) : CardDo()

    data class ProductCardDo(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?,
        @SerializedName("wasDismissed") val wasDismissed: Boolean,
    ) : CardDo()

    data class MediaCardDo(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?,
        @SerializedName("wasDismissed") val wasDismissed: Boolean,
    ) : CardDo()

    /**
     * Cards of a TariffsListDo.
     */
    data class TariffCardDo(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?,
        @SerializedName("wasDismissed") val wasDismissed: Boolean,
    ) : CardDo()
}
