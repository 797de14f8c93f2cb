/*
 * Maps personal data between the backend's DTOs and the domain model, reading names out of a
 * response and wrapping them, with a token, into a set request.
 */
package com.elrefen.personaldata.data.api.mapper

import com.elrefen.personaldata.data.api.domain.NameDTO
import com.elrefen.personaldata.data.api.operation.PersonalDataResponse
import com.elrefen.personaldata.data.api.operation.SetPersonalDataRequest
import com.elrefen.personaldata.domain.PersonalData
import javax.inject.Inject

class PersonalDataDTOToDomainMapper @Inject constructor() {
    /**
     * A response without a name gives both names null and no original, so hasChanges() on the
     * result is false.
     */
    fun map(response: PersonalDataResponse) = PersonalData(response.name?.firstName, response.name?.lastName)
}

class PersonalDataDomainToDTOMapper @Inject constructor() {
    fun map(personalData: PersonalData, token: String?) =
            SetPersonalDataRequest(NameDTO(personalData.firstName, personalData.lastName), token)
}
