package com.elrefen.personaldata.data.api

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise

/** A promise already resolved with value. */
fun <D> resolvedManualPromise(deferredFactory: DeferredFactory, value: D): Promise<D, Exception, Void> =
        deferredFactory.create<D, Exception, Void>().resolve(value)

/** A promise already rejected with exception. */
fun <D> failedManualPromise(deferredFactory: DeferredFactory, exception: Exception): Promise<D, Exception, Void> =
        deferredFactory.create<D, Exception, Void>().reject(exception)
