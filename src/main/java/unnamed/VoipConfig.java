package unnamed;

/**
 * The VoIP configuration. Only handed to the debug dialog's VoIP page here, which shows it as it prints itself.
 */
public interface VoipConfig {

    com.elrefen.messenger.voip.domain.VoipQualityConfigInfo getQualityConfigInfo();

    VoipFeatures getFeatures();
}
