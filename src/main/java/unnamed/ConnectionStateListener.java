package unnamed;

import com.elrefen.messenger.voip.quality.QualityLevel;

/**
 * Told when the phone's connection changes, and of each call quality measured.
 */
public interface ConnectionStateListener {

  void onConnectionStateChanged();

  void onQualityMeasured(QualityLevel level);
}
