/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.elrefen.messenger.cloudcontacts.domain;

public class CloudContactAPIClientException extends RuntimeException{

	public CloudContactAPIClientException(String detailedMessage) {
		super(detailedMessage);
	}
	
}
