/*
 * Fetches and saves personal data through Neo requests, converting between API objects and the
 * domain model with the two mappers. Reads run the request directly and map the response. Writes
 * run inside a job on jobDispatcher and report back through a deferred that is returned at once.
 * That deferred is settled when the request chain ends, and any failure in the write path reaches
 * the caller as a ValidationException.
 */
package com.elrefen.personaldata.data.api

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.filter
import com.elrefen.json.Json
import com.elrefen.neo.core.Neo
import com.elrefen.neo.core.requestsender.DataApiError
import com.elrefen.personaldata.data.api.mapper.PersonalDataDTOToDomainMapper
import com.elrefen.personaldata.data.api.mapper.PersonalDataDomainToDTOMapper
import com.elrefen.personaldata.data.api.operation.GetPersonalDataRequest
import com.elrefen.personaldata.data.api.operation.PersonalDataResponse
import com.elrefen.personaldata.domain.PersonalData
import com.elrefen.personaldata.domain.ValidationException
import javax.inject.Inject

open class PersonalDataApiClient @Inject constructor(
        private val uniqueDeviceId: String,
        private val neo: Neo,
        private val deferredFactory: DeferredFactory,
        private val responseMapper: PersonalDataDTOToDomainMapper,
        private val requestMapper: PersonalDataDomainToDTOMapper,
        private val jobDispatcher: JobDispatcher,
        private val json: Json) {

    /**
     * The response is mapped on the Immediate executor. Any API failure is replaced by a
     * RuntimeException, so the caller never receives the API error itself.
     */
    open fun getPersonalData(): Promise<PersonalData, Exception, Void> =
            neo.execute(GetPersonalDataRequest(uniqueDeviceId))
                    .then(
                            PromiseScheduler.Executor.Immediate,
                            { response -> responseMapper.map(response) },
                            { apiError -> RuntimeException("Failed getting personal data settings ") }
                    )

    open fun setPersonalData(personalData: PersonalData, token: String?): Promise<PersonalData, Exception, Void> {
        // The caller gets this deferred before the job runs, and only the done and fail handlers
        // below settle it.
        val deferred = deferredFactory.create<PersonalData, Exception, Void>()
        // Only data with changes is sent; otherwise it is resolved as is
        if (personalData.hasChanges()) {
            jobDispatcher.dispatch(JobConfig.DEFAULT) {
                neo.execute(requestMapper.map(personalData, token))
                        // Turns API errors into validation errors read from the error payload
                        .filter(PromiseScheduler.Executor.Immediate) { apiError ->
                            val errors = if (apiError is DataApiError && apiError.payload != null) {
                                // Only a DataApiError that carries a payload is parsed for field
                                // errors. A parse failure is logged and leaves the errors null.
                                try {
                                    json.fromJson(apiError.payload, PersonalDataResponse::class.java)
                                            ?.errors
                                } catch (exception: Exception) {
                                    Logger.error(TAG, "Unexpected error payload: $exception")
                                    null
                                }
                            } else {
                                null
                            }

                            // Every API failure is turned into a ValidationException, whose errors
                            // are null when none could be read.
                            ValidationException(errors)
                        }
                        .then(
                                PromiseScheduler.Executor.Immediate,
                                { response ->
                                    val errors = response.errors
                                    // A successful call still fails if the response lists errors.
                                    // A null or empty list goes on to mapping.
                                    if (errors?.isNotEmpty() == true) {
                                        failedManualPromise<PersonalData>(deferredFactory, ValidationException(response.errors))
                                    } else {
                                        resolvedManualPromise<PersonalData>(deferredFactory, responseMapper.map(response))
                                    }
                                })
                        .done(PromiseScheduler.Executor.Immediate) { deferred.resolve(it) }
                        .fail(PromiseScheduler.Executor.Immediate) { deferred.reject(it) }
            }
        } else {
            // Data without changes resolves immediately, with no request and no job.
            deferred.resolve(personalData)
        }

        return deferred
    }

    private companion object {
        private const val TAG = "PersonalDataApiClient"
    }
}
