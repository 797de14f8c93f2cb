package com.elrefen.explore.content.repository

/**
 * A card shown in an explore module; carousel cards are split by the carousel kind they fit.
 */
sealed class CardData {
    data class ImageCardData(val id: String, val title: String?) : CardData()

    /**
     * Sealed, so a when over carousel cards must cover featured, product and media.
     */
    sealed class CarouselCardData : CardData() {
        data class FeaturedCardData(val id: String, val title: String?) : CarouselCardData()

        data class ProductCardData(val id: String, val title: String?) : CarouselCardData()

        data class MediaCardData(val id: String, val title: String?) : CarouselCardData()
    }

    data class TariffCardData(val id: String, val title: String?) : CardData()
}
