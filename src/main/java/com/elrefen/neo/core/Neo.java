package com.elrefen.neo.core;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.json.Json;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.neo.core.requestsender.ApiError;
import com.elrefen.neo.core.requestsender.DataApiError;

import java.io.IOException;

import javax.inject.Inject;

import unnamed.BackendCall;

/**
 * Sends the app's API requests to its endpoint setting, each as JSON on a background job. A 2xx
 * answer resolves with its body read as the request's response type (an answer with no body, to a
 * request that sent one, with that body as the backend took it); any other answer rejects with a
 * {@link DataApiError} holding the answered body, a request that could not be sent with an
 * {@link ApiError}.
 */
public class Neo {

    /** A request: its method, its path under the endpoint, what it sends and the type it answers. */
    public abstract static class Request<R> {
        public final String method;
        public final String path;
        public final Object body;
        public final Class<R> responseType;

        /**
         * body is null for a request that sends none, as GET does.
         */
        protected Request(String method, String path, Object body, Class<R> responseType) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.responseType = responseType;
        }
    }

    private final EndpointConfigRepository endpoint;
    private final DeferredFactory deferredFactory;
    private final JobDispatcher jobDispatcher;
    private final Json json;

    @Inject
    public Neo(EndpointConfigRepository endpoint, DeferredFactory deferredFactory, JobDispatcher jobDispatcher, Json json) {
        this.endpoint = endpoint;
        this.deferredFactory = deferredFactory;
        this.jobDispatcher = jobDispatcher;
        this.json = json;
    }

    public <R> Promise<R, ApiError, Void> execute(Request<R> request) {
        // One deferred for each call; execute returns it before the request is sent.
        Deferred<R, ApiError, Void> deferred = deferredFactory.create();
        // Sending runs on a background job, so the promise settles on that job's thread.
        jobDispatcher.dispatch(JobConfig.DEFAULT, () -> send(request, deferred));
        return deferred;
    }

    private <R> void send(Request<R> request, Deferred<R, ApiError, Void> deferred) {
        try {
            // With no body, nothing is serialized and the call sends none.
            String sent = request.body == null ? null : json.toJson(request.body);
            String answer = BackendCall.call(endpoint, request.method, request.path, sent);
            // An empty answer to a request that sent a body is read from what was sent. A PUT of
            // {name} answered by an empty 2xx resolves with a response built from {name}.
            deferred.resolve(json.fromJson(answer.isEmpty() ? sent : answer, request.responseType));
        } catch (BackendCall.Refused e) {
            // A refusal keeps its code and body so callers can read the backend's errors.
            deferred.reject(new DataApiError(e.code, e.body));
        } catch (IOException | RuntimeException e) {
            deferred.reject(new ApiError());
        }
    }
}
