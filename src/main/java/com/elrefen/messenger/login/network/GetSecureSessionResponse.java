/*
 * Holds the secure-session reply that Gson fills from JSON. Each field is bound to its wire key by
 * @SerializedName, so a Java field can be renamed without changing the format. The two nested
 * types carry one phone entry and the numeric chat, group and photo limits. Fields with an
 * initializer keep that value when the key is absent, because Gson builds the object through the
 * implicit no-arg constructor. Fields without one stay null, 0 or false. Getters return the stored
 * references as they are, except that a few nullable fields are wrapped in Optional and the
 * photo-size array is copied.
 */
package com.elrefen.messenger.login.network;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;
import com.elrefen.assistant.config.ApiAssistantConfig;
import com.elrefen.commshub.data.CommsHubConfigDTO;
import com.elrefen.connectivitydiagnostics.data.api.ConnectivityDiagnosticsConfigDTO;
import com.elrefen.inbox.data.api.InboxConfigDTO;
import com.elrefen.messenger.config.network.ApiSecureSessionLockConfig;
import com.elrefen.messenger.config.network.ApiUserSubscriptionFeaturesConfig;
import com.elrefen.messenger.conversations.config.ConversationsConfigDTO;
import com.elrefen.messenger.core.operations.apiResponse.common.ChatConfigFromApi;
import com.elrefen.messenger.core.operations.apiResponse.common.Server;
import com.elrefen.messenger.core.operations.apiResponse.common.VerifyPhoneConfig;
import com.elrefen.messenger.core.operations.apiResponse.experiments.Experiment;
import com.elrefen.messenger.ipcomms.config.IPCommsConfigDTO;
import com.elrefen.messenger.msisdn.feature.UserToMsisdnConfig;
import com.elrefen.messenger.push2talk.config.PushToTalkConfig;
import com.elrefen.messenger.session.MvnoConfig;
import com.elrefen.messenger.session.SessionPingConfig;
import com.elrefen.messenger.session.SystemStatsConfiguration;
import com.elrefen.messenger.theme.data.ApplicationThemeNameDO;
import com.elrefen.messenger.zerolimits.ZeroLimitsConfig;
import com.elrefen.support.area.data.api.SupportAreaConfigDTO;
import com.elrefen.support.chat.config.data.api.CustomerCareChatConfigInfoDTO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public class GetSecureSessionResponse {

  /**
   * Serializable, so a phone entry can also go through Java serialization; its three booleans are
   * false when their keys are missing.
   */
  public static class PhoneDTO implements Serializable {

    @SerializedName("ndc")
    public String ndc;

    @SerializedName("msisdn")
    public String msisdn;
    
    @SerializedName("mvno")
    public boolean mvno;

    @SerializedName("isPrimary")
    public boolean isPrimary;

    @SerializedName("verified")
    public boolean verified;

    public String getMsisdn() {
      return msisdn;
    }

    public String getNdc() {
      return ndc;
    }

    public boolean isPrimary() {
      return isPrimary;
    }

    public boolean isVerified() {
      return verified;
    }

    public boolean isMvno() {
      return mvno;
    }
  }

  /**
   * Any int here without an initializer is 0 when its key is missing from the reply.
   */
  public static class Default {

    @SerializedName("groupMemberMaxCount")
    public int groupMemberMaxCount;

    @SerializedName("groupTitleMaxLength")
    public int groupTitleMaxLength;

    @SerializedName("maxChatMsgLength")
    public int maxChatMsgLength;

    public int getMaxChatMsgLength() {
      return maxChatMsgLength;
    }

    @SerializedName("groupCreatedMaxCount")
    public int groupCreatedMaxCount;

    /**
     * Null when the key is absent; its length and element meaning come only from the server.
     */
    @SerializedName("photoMaxSize")
    public int[] photoMaxSize;

    @SerializedName("sendingMessageRetryTimeoutInSeconds")
    public int sendingMessageRetryTimeoutInSeconds;

    /**
     * Stays 60 when the reply omits the key, because Gson runs this initializer through the
     * implicit constructor before reading JSON.
     */
    @SerializedName("chatDisconnectDelay")
    public int chatDisconnectDelay = 60;

    /**
     * Returns a clone, so changing the result leaves the stored array untouched; if the reply had
     * no photoMaxSize the field is null and this throws NullPointerException.
     */
    public int[] getPhotoMaxSize() {
      return photoMaxSize.clone();
    }

    public int getSendingMessageRetryTimeoutInSeconds() {
      return sendingMessageRetryTimeoutInSeconds;
    }
    
    public int getChatDisconnectDelay() {
      return chatDisconnectDelay;
    }
  }

  /**
   * The four identity strings start empty rather than null, so a missing key yields an empty
   * string.
   */
  @SerializedName("sid")
  public String sid = "";

  @SerializedName("userId")
  public String userId = "";

  @SerializedName("email")
  public String email = "";

  @SerializedName("credential")
  public String credential = "";

  /**
   * Explicitly null, so getServers and getDefaults return null when these keys are missing.
   */
  @SerializedName("servers")
  public Server servers = null;

  @SerializedName("defaults")
  public Default defaults = null;

  /**
   * Falls back to en_US when the reply has no locale.
   */
  @SerializedName("locale")
  public String locale = "en_US";

  /**
   * No initializer, so getPhones returns null rather than an empty list when the key is absent.
   */
  @SerializedName("phones")
  public List<PhoneDTO> phones;

  /**
   * The wire key is verifyPhone; isVerifyPhoneEnabled dereferences this field without a null
   * check.
   */
  @SerializedName("verifyPhone")
  public VerifyPhoneConfig verifyPhoneConfig;

  @SerializedName("phoneVerificationRequired")
  public boolean phoneVerificationRequired = false;

  @SerializedName("emailVerificationRequired")
  public boolean emailVerificationRequired = false;

  @SerializedName("newUser")
  public boolean newUser = false;

  @SerializedName("hasPushSubscription")
  public boolean hasPushSubscription = false;

  /**
   * Primitive long, so an absent key reads as 0.
   */
  @SerializedName("pushSubscriptionRefreshIntervalInSeconds")
  public long pushSubscriptionRefreshIntervalInSeconds;

  /**
   * Boxed Integer, so a missing key leaves null, which can be told apart from an explicit 0.
   */
  @SerializedName("hoursBetweenNfe")
  public Integer hoursBetweenNfe;

  @SerializedName("cookieDomain")
  public String cookieDomain;

  @SerializedName("cookieName")
  public String cookieName;

  @SerializedName("devStatsEnabled")
  public boolean devStatsEnabled;

  /**
   * Starts as a fresh instance, so getMvnoConfig returns an object even when the reply omits this
   * block.
   */
  @SerializedName("mvnoConfig")
  public MvnoConfig mvnoConfig = new MvnoConfig();

  /**
   * The wire key pttConfig differs from the field name; like mvnoConfig, this defaults to a new
   * instance.
   */
  @SerializedName("pttConfig")
  public PushToTalkConfig pushToTalkConfig = new PushToTalkConfig();

  @SerializedName("uiTheme")
  public ApplicationThemeNameDO uiTheme;

  /**
   * The wire key is androidSystemStats; the field may stay null, which getSystemStatsConfiguration
   * turns into an empty Optional.
   */
  @SerializedName("androidSystemStats")
  public SystemStatsConfiguration systemStatsConfiguration;

  @SerializedName("pingConfig")
  public SessionPingConfig pingConfig = new SessionPingConfig();

  @SerializedName("homeScreen")
  public ApiHomeScreen homeScreen;

  @SerializedName("customerCareChatConfig")
  public CustomerCareChatConfigInfoDTO customerCareChatConfig = new CustomerCareChatConfigInfoDTO();

  @SerializedName("externalCookieName")
  public String externalCookieName;

  @SerializedName("externalCookieDomain")
  public String externalCookieDomain;

  @SerializedName("externalCookieValue")
  public String externalCookieValue;

  /**
   * The wire key is chat; there is no default, so getChatConfig can return null.
   */
  @SerializedName("chat")
  public ChatConfigFromApi chatConfigFromApi;

  @SerializedName("numberFormattingRegionCode")
  public String numberFormattingRegionCode = null;

  /**
   * Null when the key is absent; getExperiments returns this list without copying it.
   */
  @SerializedName("experiments")
  public List<Experiment> experiments;

  /**
   * Read from the snake_case key experiments_logging_cadency and 0 when that key is missing.
   */
  @SerializedName("experiments_logging_cadency")
  public long experimentsLoggingCadency;

  /**
   * Defaults to the immutable shared empty list, so adding to what getBlacklistedAccountTypes
   * returns throws UnsupportedOperationException when the key was absent.
   */
  @SerializedName("blacklistedAccountTypes")
  public Collection<String> blacklistedAccountTypes = Collections.emptyList();

  @SerializedName("assistantConfig")
  public ApiAssistantConfig assistantConfig = new ApiAssistantConfig();

  @SerializedName("secureSessionLockConfig")
  public ApiSecureSessionLockConfig secureSessionLockConfig = new ApiSecureSessionLockConfig();

  /**
   * The default instance is built with Kotlin's EmptyList singleton as its constructor argument.
   */
  @SerializedName("commsHubConfig")
  public CommsHubConfigDTO commsHubConfig = new CommsHubConfigDTO(EmptyList.INSTANCE);

  @SerializedName("supportAreaConfig")
  public SupportAreaConfigDTO supportAreaConfigDTO;

  @SerializedName("conversationsConfig")
  public ConversationsConfigDTO conversationsConfig;

  @SerializedName("installAppUrl")
  public String installAppUrl;

  @SerializedName("ipComms")
  public IPCommsConfigDTO ipCommsConfig;

  @SerializedName("helpUrl")
  public String helpUrl;

  @SerializedName("sendScreenSeenEventsEnabled")
  public boolean sendScreenSeenEventsEnabled;

  @SerializedName("userSubscriptionFeaturesConfig")
  public ApiUserSubscriptionFeaturesConfig userSubscriptionFeaturesConfig =
      new ApiUserSubscriptionFeaturesConfig();

  @SerializedName("notificationInboxConfig")
  public InboxConfigDTO inboxConfigDTO;

  @SerializedName("userToMsisdnConfig")
  public UserToMsisdnConfig userToMsisdnConfig;

  /**
   * A mutable HashMap by default; getUserProperties hands out this same map, so a caller's changes
   * show up here.
   */
  @SerializedName("userProperties")
  public Map<String, String> userPropertiesMap = new HashMap<>();

  @SerializedName("connectivityDiagnosticsConfig")
  public ConnectivityDiagnosticsConfigDTO connectivityDiagnosticsDTO;

  /**
   * The default is constructed with false when the reply has no zeroLimitsConfig.
   */
  @SerializedName("zeroLimitsConfig")
  public ZeroLimitsConfig zeroLimitsConfig = new ZeroLimitsConfig(false);

  public SessionPingConfig getPingConfig() {
    return pingConfig;
  }

  public long getPushSubscriptionRefreshIntervalInSeconds() {
    return pushSubscriptionRefreshIntervalInSeconds;
  }

  public PushToTalkConfig getPushToTalkConfig() {
    return pushToTalkConfig;
  }

  public ApiSecureSessionLockConfig getSecureSessionLockConfig() {
    return secureSessionLockConfig;
  }

  public Server getServers() {
    return servers;
  }

  public String getSid() {
    return sid;
  }

  public SupportAreaConfigDTO getSupportAreaConfig() {
    return supportAreaConfigDTO;
  }

  /**
   * Wraps the nullable field so callers get an empty Optional instead of null; getHomeScreen and
   * the cookie getters follow the same pattern.
   */
  public Optional<SystemStatsConfiguration> getSystemStatsConfiguration() {
    return Optional.ofNullable(systemStatsConfiguration);
  }

  public ApplicationThemeNameDO getUiTheme() {
    return uiTheme;
  }

  public String getUserId() {
    return userId;
  }

  public Map<String, String> getUserProperties() {
    return userPropertiesMap;
  }

  public UserToMsisdnConfig getUserToMsisdnConfig() {
    return userToMsisdnConfig;
  }

  /**
   * Throws NullPointerException when the reply carried no verifyPhone object, since
   * verifyPhoneConfig has no default.
   */
  public boolean isVerifyPhoneEnabled() {
    return verifyPhoneConfig.isEnabled();
  }

  public ZeroLimitsConfig getZeroLimitsConfig() {
    return zeroLimitsConfig;
  }

  public boolean isEmailVerificationRequired() {
    return emailVerificationRequired;
  }

  public boolean isPhoneVerificationRequired() {
    return phoneVerificationRequired;
  }

  public boolean hasPushSubscription() {
    return hasPushSubscription;
  }

  public boolean isSendScreenSeenEventsEnabled() {
    return sendScreenSeenEventsEnabled;
  }

  public ApiUserSubscriptionFeaturesConfig getUserSubscriptionFeaturesConfig() {
    return userSubscriptionFeaturesConfig;
  }

  public ApiAssistantConfig getAssistantConfig() {
    return assistantConfig;
  }

  public Collection<String> getBlacklistedAccountTypes() {
    return blacklistedAccountTypes;
  }

  public Optional<ApiHomeScreen> getHomeScreen() {
    return Optional.ofNullable(homeScreen);
  }

  public String getInstallAppUrl() {
    return installAppUrl;
  }

  public ChatConfigFromApi getChatConfig() {
    return chatConfigFromApi;
  }

  public CommsHubConfigDTO getCommsHubConfig() {
    return commsHubConfig;
  }

  public ConnectivityDiagnosticsConfigDTO getConnectivityDiagnosticsConfig() {
    return connectivityDiagnosticsDTO;
  }

  public Optional<String> getCookieDomain() {
    return Optional.ofNullable(cookieDomain);
  }

  public Optional<String> getCookieName() {
    return Optional.ofNullable(cookieName);
  }

  public String getCredential() {
    return credential;
  }

  public CustomerCareChatConfigInfoDTO getCustomerCareChatConfig() {
    return customerCareChatConfig;
  }

  /**
   * Null when the reply had no defaults, because the field is explicitly initialised to null.
   */
  public Default getDefaults() {
    return defaults;
  }

  public boolean isDevStatsEnabled() {
    return devStatsEnabled;
  }

  public List<Experiment> getExperiments() {
    return experiments;
  }

  public long getExperimentsLoggingCadency() {
    return experimentsLoggingCadency;
  }

  public Optional<String> getExternalCookieDomain() {
    return Optional.ofNullable(externalCookieDomain);
  }

  public Optional<String> getExternalCookieName() {
    return Optional.ofNullable(externalCookieName);
  }

  public Optional<String> getExternalCookieValue() {
    return Optional.ofNullable(externalCookieValue);
  }

  public String getHelpUrl() {
    return helpUrl;
  }

  public IPCommsConfigDTO getIpCommsConfig() {
    return ipCommsConfig;
  }

  public InboxConfigDTO getInboxConfig() {
    return inboxConfigDTO;
  }

  public String getLocale() {
    return locale;
  }

  public MvnoConfig getMvnoConfig() {
    return mvnoConfig;
  }

  /**
   * Null unless the reply sets numberFormattingRegionCode, because of its explicit null
   * initializer.
   */
  public String getNumberFormattingRegionCode() {
    return numberFormattingRegionCode;
  }

  /**
   * Returns the list Gson built, or null; no copy is made.
   */
  public List<PhoneDTO> getPhones() {
    return phones;
  }
}
