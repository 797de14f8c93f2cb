package com.elrefen.messenger.settings.domain;

import unnamed.Factory;
import unnamed.PersonalDataDateFormat;

/**
 * Singleton provider; every call to get builds a fresh PersonalDataDateFormat instance.
 */
public enum PersonalDataDateFormat_Factory implements Factory<PersonalDataDateFormat> {
    INSTANCE;

    @Override
    public PersonalDataDateFormat get() {
        return new PersonalDataDateFormat();
    }

    public static Factory<PersonalDataDateFormat> create() {
        return INSTANCE;
    }
}
