package com.elrefen.personaldata.domain

/**
 * The user's personal data; an edit keeps the data it started from, so hasChanges tells whether
 * anything differs from it.
 */
data class PersonalData(
        val firstName: String?,
        val lastName: String?,
        private val original: PersonalData? = null) {

    /**
     * Keeps the first original, so after edits A to B to C, C is compared with A.
     */
    fun withName(firstName: String?, lastName: String?) =
            PersonalData(firstName, lastName, original ?: this)

    /**
     * Data never edited has no changes, and neither does an edit back to the original values.
     */
    fun hasChanges() = original != null && (original.firstName != firstName || original.lastName != lastName)
}
