package com.elrefen.personaldata.domain

/**
 * The backend refused personal data: the errors it named (null when it named none).
 */
class ValidationException(val errors: List<String>?) : Exception(errors?.joinToString())
