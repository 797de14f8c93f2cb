/*
 * Holds the stored explore modules as a sealed hierarchy. @JsonAdapter routes every ModuleDo
 * through ModuleDoAdapter. The adapter writes each module with its concrete class and picks the
 * class back by the "type" field. Each subclass passes a fixed type string to the base
 * constructor, and that string must equal its key in ModuleDoAdapter's map. A mismatch makes the
 * module read back as UnknownModuleDo.
 */
package com.elrefen.explore.content.storage

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * A module as stored in the persisted explore content; the serialized "type" field names the
 * concrete module, and an unknown type reads back as [UnknownModuleDo].
 */
@JsonAdapter(ModuleDoAdapter::class)
internal sealed class ModuleDo(
    @SerializedName("type") val type: String,
) {
    /**
     * Groups the three carousel kinds. Each one types its cards list with the matching CardDo
     * kind, so Gson reads those cards as that class.
     */
    sealed class CarouselDo(type: String) : ModuleDo(type) {
        data class FeaturedCarouselDo(
            @SerializedName("name") val name: String,
            @SerializedName("title") val title: String?,
            @SerializedName("cards") val cards: List<CardDo.FeaturedCardDo>,
            @SerializedName("links") val links: List<LinkDo>,
        ) : CarouselDo("featuredCarousel")

        data class ProductCarouselDo(
            @SerializedName("name") val name: String,
            @SerializedName("title") val title: String?,
            @SerializedName("cards") val cards: List<CardDo.ProductCardDo>,
            @SerializedName("links") val links: List<LinkDo>,
        ) : CarouselDo("productCarousel")

        data class MediaCarouselDo(
            @SerializedName("name") val name: String,
            @SerializedName("title") val title: String?,
            @SerializedName("cards") val cards: List<CardDo.MediaCardDo>,
            @SerializedName("links") val links: List<LinkDo>,
        ) : CarouselDo("mediaCarousel")
    }

    /**
     * Not a carousel, but it has the same name, title, cards and links shape.
     */
    data class TariffsListDo(
        @SerializedName("name") val name: String,
        @SerializedName("title") val title: String?,
        @SerializedName("cards") val cards: List<CardDo.TariffCardDo>,
        @SerializedName("links") val links: List<LinkDo>,
    ) : ModuleDo("tariffsList")

    /**
     * Holds one ImageCardDo in "card" instead of a list of cards.
     */
    data class BannerDo(
        @SerializedName("name") val name: String,
        @SerializedName("card") val card: CardDo.ImageCardDo,
        @SerializedName("links") val links: List<LinkDo>,
    ) : ModuleDo("banner")

    /**
     * A single shared object with no fields. Any unlisted or missing type reads back as this
     * object, so callers must handle it.
     */
    object UnknownModuleDo : ModuleDo("unknown")
}
