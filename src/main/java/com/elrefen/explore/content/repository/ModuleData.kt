/*
 * Models content modules as a closed hierarchy: a banner, three carousel variants, a tariffs list
 * and a fallback with no data. Because the class is sealed, a `when` over ModuleData can be
 * exhaustive without an else branch.
 */
package com.elrefen.explore.content.repository

sealed class ModuleData {
    data class BannerData(
        val name: String,
        val imageCard: CardData.ImageCardData?,
        val links: List<LinkData>
    ) : ModuleData()

    /**
     * Callers can read name, title, cards and links from any carousel through these abstract
     * properties. Each subclass narrows cards to one card subtype, which compiles because List is
     * read-only and covariant.
     */
    sealed class CarouselData : ModuleData() {
        abstract val name: String
        abstract val title: String?
        abstract val cards: List<CardData.CarouselCardData>
        abstract val links: List<LinkData>

        data class FeaturedCarouselData(
            override val name: String,
            override val title: String?,
            override val cards: List<CardData.CarouselCardData.FeaturedCardData>,
            override val links: List<LinkData>
        ) : CarouselData()

        data class ProductCarouselData(
            override val name: String,
            override val title: String?,
            override val cards: List<CardData.CarouselCardData.ProductCardData>,
            override val links: List<LinkData>
        ) : CarouselData()

        data class MediaCarouselData(
            override val name: String,
            override val title: String?,
            override val cards: List<CardData.CarouselCardData.MediaCardData>,
            override val links: List<LinkData>
        ) : CarouselData()
    }

    data class TariffsListData(
        val name: String,
        val title: String?,
        val cards: List<CardData.TariffCardData>,
        val links: List<LinkData>
    ) : ModuleData()

    object UnknownModuleData : ModuleData()
}
