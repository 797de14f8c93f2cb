/*
 * Singleton provider, held by its one enum constant, whose get returns a new PhoneAssembler on
 * every call.
 */
package com.elrefen.messenger.cloudcontacts.domain.phone;

import javax.inject.Provider;
import unnamed.PhoneAssembler;

public enum PhoneAssembler_Factory implements Provider<PhoneAssembler> {
	INSTANCE;

	@Override public PhoneAssembler get() {
		return new PhoneAssembler();
	}

	public static Provider<PhoneAssembler> create() {
		return INSTANCE;
	}
}
