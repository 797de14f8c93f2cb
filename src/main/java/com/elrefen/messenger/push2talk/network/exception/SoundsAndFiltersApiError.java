/*
 * Unchecked exception that adds no message, fields or methods.
 */
package com.elrefen.messenger.push2talk.network.exception;

public class SoundsAndFiltersApiError extends RuntimeException {
}
