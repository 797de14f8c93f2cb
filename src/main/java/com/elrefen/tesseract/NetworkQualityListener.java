package com.elrefen.tesseract;

import com.elrefen.tesseract.quality.NetworkStats;
import com.elrefen.tesseract.quality.QualityLevel;

/**
 * Told of each sample and the level graded from the running average.
 */
public interface NetworkQualityListener {

  /**
   * Called for each sample, with the level graded for it.
   */
  void onNetworkQualityChanged(NetworkStats networkStats, QualityLevel qualityLevel);
}
