/*
 * Singleton enum provider whose get returns a new PersonalDataDateFormat on each call; create
 * hands out the single INSTANCE.
 */
package com.elrefen.messenger.settings.domain;

import javax.inject.Provider;
import unnamed.PersonalDataDateFormat;

public enum PersonalDataDateFormat_Factory implements Provider<PersonalDataDateFormat> {
    INSTANCE;

    @Override
    public PersonalDataDateFormat get() {
        return new PersonalDataDateFormat();
    }

    public static Provider<PersonalDataDateFormat> create() {
        return INSTANCE;
    }
}
