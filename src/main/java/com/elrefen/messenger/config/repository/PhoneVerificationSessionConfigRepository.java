/*
 * Forwards the update to the in-memory storage and returns its own Deferred. The storage's success
 * resolves that Deferred, and any storage failure rejects it with null, so callers see only Void
 * types.
 */
package com.elrefen.messenger.config.repository;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Done;
import com.elrefen.deferred.Fail;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.storage.InMemoryPhoneVerificationSessionConfigStorage;

import javax.inject.Inject;

/**
 * The phone verification config of the session, kept in memory.
 */
public class PhoneVerificationSessionConfigRepository {

  public final InMemoryPhoneVerificationSessionConfigStorage storage;
  public final DeferredFactory deferredFactory;

  @Inject
  public PhoneVerificationSessionConfigRepository(
      InMemoryPhoneVerificationSessionConfigStorage storage, DeferredFactory deferredFactory) {
    this.storage = storage;
    this.deferredFactory = deferredFactory;
  }

  /** Rejected (with no value) when no config is stored. */
  public Promise<Void, Void, Void> updateIsRequired(boolean isRequired) {
    // A new deferred for each call, so callers never hold the storage's promise or its failure
    // type.
    final Deferred<Void, Void, Void> deferred = deferredFactory.create();
    storage.updateIsRequired(isRequired)
        .done((Done.Immediately<Void>) deferred::resolve)
        .fail((Fail.Immediately<Object>) e -> deferred.reject(null));
    return deferred;
  }
}
