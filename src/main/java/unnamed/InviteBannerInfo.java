package unnamed;

import com.elrefen.commons.base.Optional;

/**
 * Whether a contact can be invited from a banner, whom the invite goes to and the banner's text.
 */
public class InviteBannerInfo {

    /**
     * Set apart from the optionals; the loader never enables a banner whose invitee id is absent.
     */
    private final boolean enabled;
    private final Optional<String> inviteeId;
    private final Optional<String> bannerText;

    public InviteBannerInfo(boolean enabled, Optional<String> inviteeId, Optional<String> bannerText) {
        this.enabled = enabled;
        this.inviteeId = inviteeId;
        this.bannerText = bannerText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Optional<String> getInviteeId() {
        return inviteeId;
    }

    public Optional<String> getBannerText() {
        return bannerText;
    }
}
