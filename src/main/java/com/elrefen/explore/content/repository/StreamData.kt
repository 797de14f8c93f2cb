/*
 * Describes one stream by name, pixel size and URL, Java-serializable.
 */
package com.elrefen.explore.content.repository

import java.io.Serializable

data class StreamData(
    val name: String,
    val width: Int,
    val height: Int,
    val url: String
) : Serializable
