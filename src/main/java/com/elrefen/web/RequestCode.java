/*
 * Request codes; getIndex gives the ordinal plus one, so codes start at 1.
 */
package com.elrefen.web;

public enum RequestCode {
    CREATE_CALENDAR_EVENT,
    GET_CONTACTS_DATA;

    public final int getIndex() {
        return ordinal() + 1;
    }
}
