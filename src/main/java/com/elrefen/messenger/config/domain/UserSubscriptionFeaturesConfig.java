package com.elrefen.messenger.config.domain;

import java.util.List;

/**
 * The features the user's subscription includes.
 */
public class UserSubscriptionFeaturesConfig {

  /**
   * Gson stores this under the key "features". It is null when read from JSON lacking that key.
   */
  public List<String> features;

  public UserSubscriptionFeaturesConfig(List<String> features) {
    this.features = features;
  }
}
