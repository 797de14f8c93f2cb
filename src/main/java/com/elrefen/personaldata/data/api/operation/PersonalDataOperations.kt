package com.elrefen.personaldata.data.api.operation

import com.elrefen.neo.core.Neo
import com.elrefen.personaldata.data.api.domain.NameDTO
import com.google.gson.annotations.SerializedName

/**
 * GET and PUT share this path; GET adds the device id as a query parameter.
 */
private const val PATH = "/personaldata"

/** The backend's answer: the personal data it holds, and the errors of a refused change. */
data class PersonalDataResponse(
        @SerializedName("name")
        var name: NameDTO? = null,
        @SerializedName("errors")
        var errors: List<String>? = null)

/** The personal data the backend holds for this device. */
class GetPersonalDataRequest(uniqueDeviceId: String) :
        Neo.Request<PersonalDataResponse>("GET", "$PATH?deviceId=$uniqueDeviceId", null, PersonalDataResponse::class.java)

/** A change of the personal data, with the token that confirms it. */
class SetPersonalDataRequest(name: NameDTO, token: String?) :
        Neo.Request<PersonalDataResponse>("PUT", PATH, Body(name, token), PersonalDataResponse::class.java) {

    data class Body(
            @SerializedName("name")
            var name: NameDTO,
            @SerializedName("token")
            var token: String?)
}
