/*
 * Enumerates invite sources, each paired with a fixed lowercase string that getValue returns.
 */
package com.elrefen.messenger.mgm.domain;

/**
 * Source of an MGM invite.
 *
 */
public enum InviteSource {
	TELCO_PROFILE("telco_profile"),
	CONVERSATION("conversation");

	private final String value;

	InviteSource(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
