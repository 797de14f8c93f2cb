package com.elrefen.messenger.cloudcontacts.domain.phone;

import unnamed.InstanceFactory;
import unnamed.PhoneAssembler;

/**
 * Single shared factory; each get call still creates a new PhoneAssembler.
 */
public enum PhoneAssembler_Factory implements InstanceFactory<PhoneAssembler> {
	INSTANCE;

	@Override public PhoneAssembler get() {
		return new PhoneAssembler();
	}

	public static InstanceFactory<PhoneAssembler> create() {
		return INSTANCE;
	}
}
