/*
 * Two call directions, each with a lowercase text form returned by toString.
 */
package com.elrefen.messenger.callsaving.domain;

public enum CallSavingType {

    INCOMING("incoming"),
    OUTGOING("outgoing");

    private final String type;

    CallSavingType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }

}
