package com.elrefen.messenger.verifyphone.domain;

/**
 * A country's dialling code, as offered when entering a phone number.
 */
public class CountryCode {
}
