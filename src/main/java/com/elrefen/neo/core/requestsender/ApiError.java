package com.elrefen.neo.core.requestsender;

/**
 * A request that the messenger's backend answered with an error.
 */
public class ApiError {
}
