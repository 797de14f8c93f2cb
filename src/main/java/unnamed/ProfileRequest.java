package unnamed;

/**
 * Which profile the telco profile screen shows: a stored contact, a user or a bare number (the
 * screen's three extras; the first one set counts).
 */
public class ProfileRequest {

    /**
     * ProfilePresenter.attach reads these in field order; once one is set, the later ones are
     * ignored.
     */
    private String cloudContactId;
    private String userId;
    private String unknownMsisdn;

    public String getCloudContactId() {
        return cloudContactId;
    }

    public void setCloudContactId(String cloudContactId) {
        this.cloudContactId = cloudContactId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnknownMsisdn() {
        return unknownMsisdn;
    }

    public void setUnknownMsisdn(String unknownMsisdn) {
        this.unknownMsisdn = unknownMsisdn;
    }
}
