/*
 * Is a generic Gson serializer and deserializer for sealed stored types, plus its two concrete
 * forms. Writing goes through the runtime class, so the subclass's fields and its inherited "type"
 * field are written. Reading looks up the "type" string in the types map and delegates to Gson
 * with the class it finds. Anything unmatched returns the fixed unknown instance.
 */
package com.elrefen.explore.content.storage

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson adapter for a sealed stored type: writes the concrete class with its "type" field and reads
 * it back by that field; a type not in [types] reads back as [unknown].
 */
internal open class SealedTypeAdapter<T : Any>(
    private val types: Map<String, Class<out T>>,
    private val unknown: T,
) : JsonSerializer<T>, JsonDeserializer<T> {

    /**
     * Passing the runtime class instead of typeOfSrc makes Gson write the subclass's own fields.
     */
    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T {
        // A missing, JSON-null or non-primitive "type" gives null. asJsonObject throws if the
        // element itself is not an object.
        val type = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        // Example: {"type":"banner",...} finds BannerDo, while {"type":"poll"} or a null type
        // returns unknown.
        val concrete = types[type] ?: return unknown
        return context.deserialize(json, concrete)
    }
}

/**
 * Each key must equal the type string that the class passes to ModuleDo.
 */
internal class ModuleDoAdapter : SealedTypeAdapter<ModuleDo>(
    mapOf(
        "featuredCarousel" to ModuleDo.CarouselDo.FeaturedCarouselDo::class.java,
        "productCarousel" to ModuleDo.CarouselDo.ProductCarouselDo::class.java,
        "mediaCarousel" to ModuleDo.CarouselDo.MediaCarouselDo::class.java,
        "tariffsList" to ModuleDo.TariffsListDo::class.java,
        "banner" to ModuleDo.BannerDo::class.java,
    ),
    ModuleDo.UnknownModuleDo,
)

/**
 * Keys are matched exactly and case-sensitively, so only "resolveurl" as written reaches
 * ResolveUrlActionDo.
 */
internal class ActionDoAdapter : SealedTypeAdapter<ActionDo>(
    mapOf(
        "url" to ActionDo.UrlActionDo::class.java,
        "resolveurl" to ActionDo.ResolveUrlActionDo::class.java,
        "detail" to ActionDo.DetailActionDo::class.java,
        "termsAndConditions" to ActionDo.TermsAndConditionsActionDo::class.java,
    ),
    ActionDo.UnknownActionDo,
)
