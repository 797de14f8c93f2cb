/*
 * Persists one explore content snapshot under a single key in an account-dependent key-value
 * store. Saving overwrites the whole snapshot, and loading reads it back as ContentDo. If the
 * stored JSON no longer parses, loading deletes the entry and returns null, so the broken value is
 * not read again. updateCard is a read-modify-write built on load and save that flags matching
 * cards as dismissed.
 */
package com.elrefen.explore.content.storage

import com.google.gson.JsonSyntaxException
import com.elrefen.commons.storage.AccountDependant
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.SharedPreferenceConstantsKt.exploreContentJsonKey as EXPLORE_CONTENT_JSON_KEY
import javax.inject.Inject

internal open class ExploreStorage @Inject constructor(
    @AccountDependant val keyValueStorage: KeyValueStorage,
) {

    open fun saveContent(content: ContentDo) {
        keyValueStorage.putObject(EXPLORE_CONTENT_JSON_KEY, content)
    }

    open fun loadContent(): ContentDo? {
        return try {
            keyValueStorage.getObject(EXPLORE_CONTENT_JSON_KEY, ContentDo::class.java)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            // Only JsonSyntaxException is handled here; clearing means the next load no longer
            // meets the broken entry, while any other exception still propagates to the caller.
            clearContent()
            null
        }
    }

    open fun clearContent() {
        keyValueStorage.remove(EXPLORE_CONTENT_JSON_KEY)
    }

    // Replaces every stored card equal to [card] with a copy flagged as dismissed and saves the result.
    open fun updateCard(card: CardDo) {
        val content = loadContent()
        // With nothing loaded, both lists fall back to empty, so the save at the end writes an
        // empty ContentDo rather than skipping the write.
        val categories = content?.categories ?: emptyList()
        val modules = content?.modules ?: emptyList()
        // The when has no else branch and its result is used, so it must cover every ModuleDo
        // subtype; each branch calls its own class's copy to build a new card list without
        // mutating the loaded module.
        val updatedModules = modules.map { module ->
            when (module) {
                is ModuleDo.CarouselDo.FeaturedCarouselDo -> {
                    module.copy(
                        cards = module.cards.map { featuredCard ->
                            if (featuredCard == card) {
                                featuredCard.copy(wasDismissed = true)
                            } else {
                                featuredCard
                            }
                        },
                    )
                }
                is ModuleDo.CarouselDo.ProductCarouselDo -> {
                    module.copy(
                        cards = module.cards.map { productCard ->
                            if (productCard == card) {
                                productCard.copy(wasDismissed = true)
                            } else {
                                productCard
                            }
                        },
                    )
                }
                is ModuleDo.CarouselDo.MediaCarouselDo -> {
                    module.copy(
                        cards = module.cards.map { mediaCard ->
                            if (mediaCard == card) {
                                mediaCard.copy(wasDismissed = true)
                            } else {
                                mediaCard
                            }
                        },
                    )
                }
                is ModuleDo.TariffsListDo -> {
                    module.copy(
                        cards = module.cards.map { tariffCard ->
                            if (tariffCard == card) {
                                tariffCard.copy(wasDismissed = true)
                            } else {
                                tariffCard
                            }
                        },
                    )
                }
                is ModuleDo.BannerDo -> {
                    if (module.card == card) {
                        // Banners hold a single card, so only that one is compared and replaced.
                        module.copy(card = module.card.copy(wasDismissed = true))
                    } else {
                        module
                    }
                }
                ModuleDo.UnknownModuleDo -> module
            }
        }
        // Categories are written back exactly as loaded; only the modules change.
        saveContent(ContentDo(categories = categories, modules = updatedModules))
    }
}
