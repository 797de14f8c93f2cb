/*
 * Identifies a telco profile by one of a cloud contact id, a user id or an MSISDN, tagged with a
 * Type. Each static factory fills the matching field and passes null for the other two, so callers
 * read getType first to know which getter holds a value.
 */
package com.elrefen.messenger.telcoprofile.domain;

public class TelcoProfileId {
    private String cloudContactId;
    private String msisdn;
    private Type type;
    private String userId;

    public enum Type {
        USER,
        UNKNOWN_MSISDN,
        CLOUD_CONTACT
    }

    public static TelcoProfileId forCloudContact(String cloudContactId) {
        return new TelcoProfileId(cloudContactId, null, null, Type.CLOUD_CONTACT);
    }

    public static TelcoProfileId forUserId(String userId) {
        return new TelcoProfileId(null, userId, null, Type.USER);
    }

    public static TelcoProfileId forMsisdn(String msisdn) {
        return new TelcoProfileId(null, null, msisdn, Type.UNKNOWN_MSISDN);
    }

    /**
     * The parameter order is cloudContactId, userId, msisdn, which differs from the order in which
     * the fields are declared.
     */
    private TelcoProfileId(String cloudContactId, String userId, String msisdn, Type type) {
        this.cloudContactId = cloudContactId;
        this.userId = userId;
        this.msisdn = msisdn;
        this.type = type;
    }

    public String getCloudContactId() {
        return this.cloudContactId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public Type getType() {
        return this.type;
    }
}
