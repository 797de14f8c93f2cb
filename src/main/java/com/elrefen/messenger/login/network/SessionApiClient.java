/*
 * Session calls: the recovery email and the user context return Promises, while getSecureSession
 * returns directly and signals bad data or no connection through checked exceptions.
 */
package com.elrefen.messenger.login.network;

import com.elrefen.deferred.Promise;
import com.elrefen.neo.core.requestsender.ApiError;

public interface SessionApiClient {

  Promise<Void, Void, Void> sendRecoverPasswordEmail(String email);

  GetSecureSessionResponse getSecureSession()
      throws GetSessionInfoInvalidDataException, GetSessionInfoNoConnectionException;

  Promise<GetCurrentUserContextResponse, ApiError, Void> getCurrentUserContext();
}
