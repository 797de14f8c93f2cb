package com.elrefen.explore.content.repository

/**
 * A link shown under an explore module.
 */
data class LinkData(val id: String, val text: String)
