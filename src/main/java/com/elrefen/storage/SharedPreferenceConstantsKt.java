/*
 * Builds a fixed catalogue of Constant objects, each from one string literal, and exposes most of
 * them as public static final fields grouped by the prefix in their strings. The named fields and
 * the unnamed static blocks share one class initialization. The first access to any field runs
 * every field initializer and static block in the order they appear, so every Constant here, named
 * or not, is created once before any value is handed back. Nothing in this class reads or writes a
 * store. Whatever a Constant does with its string is decided by the Constant class.
 */
package com.elrefen.storage;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one. An instance carries no state, because every member is static.
 */
public final class SharedPreferenceConstantsKt {
    /**
     * Like every field below, this reference is final and is assigned once during class
     * initialization. The string literal is the only input, so renaming the field leaves the
     * Constant as it is, while editing the literal hands Constant a different string.
     */
    @JvmField
    @NotNull
    public static final Constant assistantEnabledKey = new Constant("prefs.assistant_enabled");
    @JvmField
    @NotNull
    public static final Constant assistantLoadOnOnboardingKey = new Constant("prefs.assistant_load_on_onboarding");
    @JvmField
    @NotNull
    public static final Constant assistantOnboardingCardIdKey = new Constant("prefs.assistant_onboarding_card_id");
    /**
     * Built from "prefs.assistant_notification_counter", which is not equal to the
     * "assistant_notification_counter" literal behind assistantNotificationCounterKey further
     * down. The two fields therefore wrap different strings and cannot stand in for each other.
     */
    @JvmField
    @NotNull
    public static final Constant assistantNotificationCounterPrefKey = new Constant("prefs.assistant_notification_counter");
    @JvmField
    @NotNull
    public static final Constant assistantNotificationCountryKey = new Constant("prefs.assistant_notification_country");
    @JvmField
    @NotNull
    public static final Constant assistantNotificationInterfaceLanguageKey = new Constant("prefs.assistant_notification_interface_language");
    /**
     * From here the assistant strings drop the "prefs." prefix used just above. The prefix is part
     * of the literal, so adding or removing it changes the string Constant receives.
     */
    @JvmField
    @NotNull
    public static final Constant assistantPendingRequestKey = new Constant("assistant_pending_request");
    @JvmField
    @NotNull
    public static final Constant assistantPendingInternalRequestValueKey = new Constant("assistant_pending_internal_request_value");
    @JvmField
    @NotNull
    public static final Constant assistantPendingInternalRequestTextKey = new Constant("assistant_pending_internal_request_text");
    @JvmField
    @NotNull
    public static final Constant assistantLastNotificationRequestIdKey = new Constant("assistant_last_notification_request_id");
    /**
     * The "pending_tasks." stem and its dot are part of each literal. A caller comparing strings
     * must use the full value, not the part after the dot.
     */
    @JvmField
    @NotNull
    public static final Constant pendingTasksRepositoryNextRefreshTimestampKey = new Constant("pending_tasks.repository_next_refresh_timestamp");
    @JvmField
    @NotNull
    public static final Constant pendingTasksLastVersionGetPendingTasksCallKey = new Constant("pending_tasks.last_version_get_pending_tasks_call");
    @JvmField
    @NotNull
    public static final Constant userToMsisdnPreferenceKeyEnabledKey = new Constant("user_to_msisdn_preference_key_enabled");
    @JvmField
    @NotNull
    public static final Constant appRatingIsNotificationPendingKey = new Constant("app_rating.is_notification_pending");
    @JvmField
    @NotNull
    public static final Constant appRatingLastAppRatingTimestampKey = new Constant("app_rating.last_app_rating_timestamp");
    /**
     * Unlike its neighbours, the segment after the dot is camelCase. Java string comparison is
     * case-sensitive, so rewriting it as "account_status" would produce a different string.
     */
    @JvmField
    @NotNull
    public static final Constant appRatingAccountStatusKey = new Constant("app_rating.accountStatus");
    @JvmField
    @NotNull
    public static final Constant appRatingDialogParamsKey = new Constant("app_rating.dialog_params");
    /**
     * The five app-update strings share the stem "appupdate.pref." and differ only in their last
     * segment.
     */
    @JvmField
    @NotNull
    public static final Constant appUpdateTimeOfLastRequestKey = new Constant("appupdate.pref.time_of_last_request");
    @JvmField
    @NotNull
    public static final Constant appUpdateVersionCodeOfLastRequestKey = new Constant("appupdate.pref.version_code_of_last_request");
    @JvmField
    @NotNull
    public static final Constant appUpdateUrlToOpenKey = new Constant("appupdate.pref.urltoopen");
    @JvmField
    @NotNull
    public static final Constant appUpdateCloseableKey = new Constant("appupdate.pref.closeable");
    @JvmField
    @NotNull
    public static final Constant appUpdateAvailableKey = new Constant("appupdate.pref.available");

    // Keys that are constructed but not exposed as fields.
    static {
        // Each expression here allocates a Constant and throws the reference away, so this class
        // keeps no handle on it. Any lasting effect comes only from the Constant constructor.
        // These run after the fields above are assigned and before customerCareEnabledKey.
        new Constant("contactMetadata_nextPageId");
        new Constant("contactMetadata_pendingPageId");
    }

    /**
     * The customer-care strings all begin with "prefs.customer_care_", except the working-hours
     * entry a few lines down, whose literal starts with "prefs.woking".
     */
    @JvmField
    @NotNull
    public static final Constant customerCareEnabledKey = new Constant("prefs.customer_care_enabled");
    @JvmField
    @NotNull
    public static final Constant customerCareInputActiveKey = new Constant("prefs.customer_care_input_active");
    @JvmField
    @NotNull
    public static final Constant customerCarePhotoUploadEnabledKey = new Constant("prefs.customer_care_photo_upload_enabled");
    @JvmField
    @NotNull
    public static final Constant customerCarePushToTalkEnabledKey = new Constant("prefs.customer_care_push_to_talk_enabled");
    @JvmField
    @NotNull
    public static final Constant customerCarePinConversationKey = new Constant("prefs.customer_care_pin_conversation");
    @JvmField
    @NotNull
    public static final Constant customerCareCanStartSupportChatKey = new Constant("prefs.customer_care_can_start_support_chat");
    @JvmField
    @NotNull
    public static final Constant customerCareCanOpenLegacyTicketKey = new Constant("prefs.customer_care_can_open_legacy_ticket");
    @JvmField
    @NotNull
    public static final Constant customerCareConversationIdKey = new Constant("prefs.customer_care_conversation_id");
    @JvmField
    @NotNull
    public static final Constant customerCareNameKey = new Constant("prefs.customer_care_name");
    @JvmField
    @NotNull
    public static final Constant customerCareAvatarKey = new Constant("prefs.customer_care_avatar");
    /**
     * Its literal differs from the "working_hours_message" string built in a later static block.
     * The two are separate strings, so this field does not refer to that one.
     */
    @JvmField
    @NotNull
    public static final Constant workingHoursMessageKey = new Constant("prefs.woking_hours_message");
    @JvmField
    @NotNull
    public static final Constant customerCareAvailableConversationStarterKey = new Constant("prefs.customer_care_available_conversation_starter");
    @JvmField
    @NotNull
    public static final Constant customerCareShowIsFinishConversationEnabledKey = new Constant("prefs.customer_care_show_is_finish_conversation_enabled");
    @JvmField
    @NotNull
    public static final Constant customerCareShouldShowHeadphonesKey = new Constant("prefs.customer_care_should_show_headphones");
    /**
     * These two push strings use an underscore after "push", while the later push fields use
     * "push." with a dot. They are therefore different strings even where the words match.
     */
    @JvmField
    @NotNull
    public static final Constant pushRegisteredKey = new Constant("push_registered");
    @JvmField
    @NotNull
    public static final Constant pushTokenKey = new Constant("push_token");

    static {
        // Another block that only constructs and discards. If the Constant constructor throws for
        // any of these strings, class initialization aborts. The first access then fails with
        // ExceptionInInitializerError, and every later access to any field fails with
        // NoClassDefFoundError.
        new Constant("feature_chat_with_agent");
        new Constant("feature_ticketing");
        new Constant("pref_is_provisioned");
        new Constant("pref_special_phones_emergency_values");
        new Constant("pref_special_phones_emergency_regexp");
        new Constant("pref_special_phones_untraceable_values");
        new Constant("pref_special_phones_untraceable_regexp");
        new Constant("pref_other_ipcomms_subscriptions_status");
        new Constant("pref_other_contract_url");
        new Constant("pref_ip_comms_status");
    }

    /**
     * This string is the literal without the prefix; compare assistantNotificationCounterPrefKey.
     * A caller must pick the field whose string matches the entry it means.
     */
    @JvmField
    @NotNull
    public static final Constant assistantNotificationCounterKey = new Constant("assistant_notification_counter");
    @JvmField
    @NotNull
    public static final Constant secureSessionShowSetPinKey = new Constant("prefs.secure_session_show_set_pin");
    @JvmField
    @NotNull
    public static final Constant secureSessionIsFeatureMandatoryKey = new Constant("prefs.secure_session_is_feature_mandatory");
    /**
     * "pref_locale" and "pref_last_used_locale" are separate literals, so the current locale and
     * the last used locale never share a Constant.
     */
    @JvmField
    @NotNull
    public static final Constant localeKey = new Constant("pref_locale");
    @JvmField
    @NotNull
    public static final Constant lastUsedLocaleKey = new Constant("pref_last_used_locale");
    @JvmField
    @NotNull
    public static final Constant currentAccountIdKey = new Constant("current_account_id");
    @JvmField
    @NotNull
    public static final Constant multiaccountAccountsIdsKey = new Constant("multiaccount_accounts_ids");
    /**
     * The value ends in an underscore, so any suffix a caller appends follows directly. For
     * example, appending "7" gives "multiaccount_username_7". The same trailing underscore appears
     * on the avatar, main-phone, is-admin and has-ipcomms strings below.
     */
    @JvmField
    @NotNull
    public static final Constant multiaccountUsernameKey = new Constant("multiaccount_username_");
    @JvmField
    @NotNull
    public static final Constant multiaccountAvatarKey = new Constant("multiaccount_avatar_");
    @JvmField
    @NotNull
    public static final Constant multiaccountMainPhoneKey = new Constant("multiaccount_main_phone_");
    @JvmField
    @NotNull
    public static final Constant multiaccountIsAdminKey = new Constant("multiaccount_is_admin_");
    @JvmField
    @NotNull
    public static final Constant multiaccountHasIpcommsKey = new Constant("multiaccount_has_ipcomms_");
    /**
     * Unlike the five multiaccount strings just above, this one and the two profile strings after
     * it end without an underscore.
     */
    @JvmField
    @NotNull
    public static final Constant multiaccountLoginModeKey = new Constant("multiaccount_login_mode");
    @JvmField
    @NotNull
    public static final Constant multiaccountProfileTitleKey = new Constant("multiaccount_profile_title");
    @JvmField
    @NotNull
    public static final Constant multiaccountProfileSubtitleKey = new Constant("multiaccount_profile_subtitle");
    @JvmField
    @NotNull
    public static final Constant avatarTooltipKey = new Constant("prefs.avatar_tooltip");

    static {
        // These three strings share the "prefs." prefix but none is exposed as a field, so this
        // class gives callers no reference to them.
        new Constant("prefs.is_new_user");
        new Constant("prefs.hours_between_nfe");
        new Constant("prefs.user_id_nfe");
    }

    /**
     * The "key_" prefix is part of each phonebook literal, not a naming convention applied later.
     * Dropping it would yield a different string.
     */
    @JvmField
    @NotNull
    public static final Constant phonebookIdKey = new Constant("key_phonebook_id");
    @JvmField
    @NotNull
    public static final Constant phonebookHashKey = new Constant("key_phonebook_hash");
    @JvmField
    @NotNull
    public static final Constant isLocalPhonebookKey = new Constant("key_is_local_phonebook");
    @JvmField
    @NotNull
    public static final Constant phonebookNameKey = new Constant("key_phonebook_name");
    @JvmField
    @NotNull
    public static final Constant phonebookDescriptionKey = new Constant("key_phonebook_description");
    /**
     * The literal both starts with "key_" and ends with "_key", which sets it apart from the other
     * phonebook strings.
     */
    @JvmField
    @NotNull
    public static final Constant phonebookUpdatedKey = new Constant("key_phonebook_updated_key");
    /**
     * "key_contacts_sync_phonebook_hash" is a different string from phonebookHashKey's
     * "key_phonebook_hash". Likewise, the local-phonebook flag for contact sync is separate from
     * isLocalPhonebookKey.
     */
    @JvmField
    @NotNull
    public static final Constant contactsSyncPhonebookHashKey = new Constant("key_contacts_sync_phonebook_hash");
    @JvmField
    @NotNull
    public static final Constant contactsSyncIsLocalPhonebookKey = new Constant("key_contacts_sync_is_local_phonebook");
    @JvmField
    @NotNull
    public static final Constant isFirstContactSyncCompletedKey = new Constant("key_is_first_contact_sync_completed");
    @JvmField
    @NotNull
    public static final Constant contactsSyncLastUpdatedKey = new Constant("key_contacts_sync_last_updated");
    @JvmField
    @NotNull
    public static final Constant contactsBlacklistedProvidersKey = new Constant("pref_contacts_blacklisted_providers");
    /**
     * This is the shortest literal in the class. It is not a prefix shared with the "login_"
     * strings further down, because those continue with an underscore.
     */
    @JvmField
    @NotNull
    public static final Constant loginKey = new Constant("login");
    @JvmField
    @NotNull
    public static final Constant sessionIdKey = new Constant("prefs.session_id");
    @JvmField
    @NotNull
    public static final Constant sessionTokenKey = new Constant("prefs.session_token");
    /**
     * The four limits and the deletion flag below all use the "pref_" prefix with an underscore,
     * not the "prefs." form used elsewhere.
     */
    @JvmField
    @NotNull
    public static final Constant maxChatMsgLengthKey = new Constant("pref_max_chat_msg_length");
    @JvmField
    @NotNull
    public static final Constant groupCreatedMaxCountKey = new Constant("pref_group_created_max_count");
    @JvmField
    @NotNull
    public static final Constant groupMemberMaxCountKey = new Constant("pref_group_member_max_count");
    @JvmField
    @NotNull
    public static final Constant groupTitleMaxLengthKey = new Constant("pref_group_title_max_length");
    @JvmField
    @NotNull
    public static final Constant messageDeletionAvailableKey = new Constant("pref_message_deletion_available");
    @JvmField
    @NotNull
    public static final Constant xmppDomainKey = new Constant("pref_xmpp_domain");
    @JvmField
    @NotNull
    public static final Constant commsModulesKey = new Constant("comms_bar.comms_modules");

    static {
        // This is a single discard-only construction. It sits between commsModulesKey and the chat
        // timestamp fields, so it runs between their assignments.
        new Constant("prefs.chatmetadata.authors");
    }

    /**
     * Both chat strings share the "chat.prefs." stem and differ only after it.
     */
    @JvmField
    @NotNull
    public static final Constant chatLastApiReceivedMessageTimestampsKey = new Constant("chat.prefs.last_api_received_message_timestamps");
    @JvmField
    @NotNull
    public static final Constant conversationLastEditionTimestampsKey = new Constant("chat.prefs.conversation_last_edition_timestamps");
    @JvmField
    @NotNull
    public static final Constant userSubscriptionFeatureConfigEnabledKey = new Constant("prefs.user_subscription_feature_config_enabled");
    /**
     * The strings from here to mvnoShouldPreloadKey share the stem "prefs.mvno." and differ only
     * in the final segment.
     */
    @JvmField
    @NotNull
    public static final Constant mvnoEntryPointDigitalVoiceUrlKey = new Constant("prefs.mvno.entry_point_digital_voice_url");
    @JvmField
    @NotNull
    public static final Constant mvnoEntryPointMgmPageUrlKey = new Constant("prefs.mvno.entry_point_mgm_page_url");
    @JvmField
    @NotNull
    public static final Constant mvnoPresenceCheckEnabledKey = new Constant("prefs.mvno.presence_check_enabled");
    @JvmField
    @NotNull
    public static final Constant mvnoPresenceCheckTimeoutKey = new Constant("prefs.mvno.presence_check_timeout");
    @JvmField
    @NotNull
    public static final Constant mvnoMultisubscriptionEnabledKey = new Constant("prefs.mvno.multisubscription_enabled");
    @JvmField
    @NotNull
    public static final Constant mvnoIsCustomerKey = new Constant("prefs.mvno.is_customer");
    @JvmField
    @NotNull
    public static final Constant mvnoCarrierCodesKey = new Constant("prefs.mvno.carrier_codes");
    @JvmField
    @NotNull
    public static final Constant mvnoPrimarySubscriptionMsisdnKey = new Constant("prefs.mvno.primary_subscription_msisdn");
    @JvmField
    @NotNull
    public static final Constant mvnoShouldPreloadKey = new Constant("prefs.mvno.should_preload");
    @JvmField
    @NotNull
    public static final Constant helpUrlKey = new Constant("prefs.help_url");
    @JvmField
    @NotNull
    public static final Constant phonesFormattingCodeKey = new Constant("prefs.phones.formatting.code");
    /**
     * The field name repeats "Modes" because the literal has "navigation_modes" followed by a
     * ".modes" segment.
     */
    @JvmField
    @NotNull
    public static final Constant navigationModesModesKey = new Constant("prefs.navigation_modes.modes");
    /**
     * Titles, urls and the stat label share "prefs.mvno.sections.". A caller matching strings by
     * that prefix would also match mvnoSectionsExternalRenewSessionUrlsKey below.
     */
    @JvmField
    @NotNull
    public static final Constant mvnoSectionsTitlesKey = new Constant("prefs.mvno.sections.titles");
    @JvmField
    @NotNull
    public static final Constant mvnoSectionsUrlsKey = new Constant("prefs.mvno.sections.urls");
    @JvmField
    @NotNull
    public static final Constant mvnoSectionsStatLabelKey = new Constant("prefs.mvno.sections.stat.label");
    @JvmField
    @NotNull
    public static final Constant mvnoAllowedDomainsKey = new Constant("prefs.mvno.allowed_domains");
    @JvmField
    @NotNull
    public static final Constant mvnoLoadUnknownDomainsExternallyKey = new Constant("prefs.mvno.load_unknown_domains_externally");
    /**
     * The plural "prefs.mvno.sections.external_renew_session_urls" and the singular
     * "prefs.mvno.external_renew_session_url" below are unrelated strings; neither is a prefix of
     * the other.
     */
    @JvmField
    @NotNull
    public static final Constant mvnoSectionsExternalRenewSessionUrlsKey = new Constant("prefs.mvno.sections.external_renew_session_urls");
    @JvmField
    @NotNull
    public static final Constant mvnoExternalRenewSessionUrlKey = new Constant("prefs.mvno.external_renew_session_url");
    @JvmField
    @NotNull
    public static final Constant serverPrivatePhotosKey = new Constant("prefs.server.private_photos");
    @JvmField
    @NotNull
    public static final Constant serverPublicPhotosKey = new Constant("prefs.server.public_photos");
    @JvmField
    @NotNull
    public static final Constant maxPhotoSizeKey = new Constant("pref_max_photo_size");
    /**
     * The three system-stats strings share "pref_system_stats_config_", and each ends in a
     * different word.
     */
    @JvmField
    @NotNull
    public static final Constant systemStatsConfigEnabledKey = new Constant("pref_system_stats_config_enabled");
    @JvmField
    @NotNull
    public static final Constant systemStatsConfigTimeIntervalKey = new Constant("pref_system_stats_config_time_interval");
    @JvmField
    @NotNull
    public static final Constant systemStatsConfigPersistenceIntervalKey = new Constant("pref_system_stats_config_persistence_interval");

    static {
        // These three voip strings are constructed and discarded. They run after maxPhotoSizeKey
        // and the system-stats fields are assigned.
        new Constant("prefs.use_voip");
        new Constant("prefs.voip_early_media_enabled");
        new Constant("prefs.voip_has_shown_device_does_not_support_vd");
    }

    /**
     * This literal uses a dot after "multiaccount", while every other multiaccount string in the
     * class uses an underscore, so it shares no prefix with them.
     */
    @JvmField
    @NotNull
    public static final Constant multiaccountMigratedKey = new Constant("multiaccount.migrated");
    @JvmField
    @NotNull
    public static final Constant verificationEnabledKey = new Constant("prefs.verification_enabled");
    @JvmField
    @NotNull
    public static final Constant userPhoneVerificationMandatoryKey = new Constant("prefs.user.phone_verification_mandatory");
    /**
     * "pref_pim_sync_info" uses "pref_" while pimSyncConfigUrlKey uses "prefs.". The two literals
     * share no leading stem despite the similar field names.
     */
    @JvmField
    @NotNull
    public static final Constant pimSyncInfoKey = new Constant("pref_pim_sync_info");
    /**
     * Here the prefix is "pref." with a dot, a third form next to "pref_" and "prefs.". The exact
     * form matters, because it is part of the string.
     */
    @JvmField
    @NotNull
    public static final Constant blacklistedAccountTypesKey = new Constant("pref.blacklisted_account_types");
    @JvmField
    @NotNull
    public static final Constant pimSyncConfigUrlKey = new Constant("prefs.pim_sync_config_url");
    /**
     * The four ptt strings share "prefs.ptt." and differ only in the last segment.
     */
    @JvmField
    @NotNull
    public static final Constant pttEnabledKey = new Constant("prefs.ptt.enabled");
    @JvmField
    @NotNull
    public static final Constant pttAppInstallUrlKey = new Constant("prefs.ptt.app_install_url");
    @JvmField
    @NotNull
    public static final Constant pttMaxCacheSizeKey = new Constant("prefs.ptt.max_cache_size");
    @JvmField
    @NotNull
    public static final Constant pttMaxCacheCountKey = new Constant("prefs.ptt.max_cache_count");
    /**
     * These assistant strings follow the unprefixed style of the pending-request strings near the
     * top of the class. Declaring them in a separate run does not change their strings.
     */
    @JvmField
    @NotNull
    public static final Constant assistantWatermarkKey = new Constant("assistant_watermark");
    @JvmField
    @NotNull
    public static final Constant assistantConversationIdKey = new Constant("assistant_conversation_id");
    @JvmField
    @NotNull
    public static final Constant assistantTokenKey = new Constant("assistant_token");
    @JvmField
    @NotNull
    public static final Constant assistantAuraIdKey = new Constant("assistant_aura_id");
    @JvmField
    @NotNull
    public static final Constant assistantLastRequestKey = new Constant("assistant_last_request");
    @JvmField
    @NotNull
    public static final Constant assistantLastResponseKey = new Constant("assistant_last_response");
    @JvmField
    @NotNull
    public static final Constant assistantDialogContextKey = new Constant("assistant_dialog_context");
    /**
     * The request-id strings here, together with the discoverability and pre-suggestions ones
     * below and the notification one near the top, are four different literals. Each field names
     * one kind of request id.
     */
    @JvmField
    @NotNull
    public static final Constant assistantLastRequestIdKey = new Constant("assistant_last_request_id");
    @JvmField
    @NotNull
    public static final Constant assistantStateKey = new Constant("assistant_state");
    @JvmField
    @NotNull
    public static final Constant assistantLastDiscoverabilityRequestIdKey = new Constant("assistant_last_discoverability_request_id");
    @JvmField
    @NotNull
    public static final Constant assistantLastPreSuggestionsRequestIdKey = new Constant("assistant_last_pre_suggestions_request_id");
    @JvmField
    @NotNull
    public static final Constant assistantPreSuggestionsKey = new Constant("assistant_pre_suggestions");
    @JvmField
    @NotNull
    public static final Constant bugVideoReportKey = new Constant("bug_video_report");
    /**
     * The login strings share "login_", and loginMsisdnKey's literal begins with the whole of
     * loginKey's "login". Only the underscore keeps them apart.
     */
    @JvmField
    @NotNull
    public static final Constant loginMsisdnKey = new Constant("login_msisdn");
    @JvmField
    @NotNull
    public static final Constant loginSessionTokenKey = new Constant("login_session_token");
    @JvmField
    @NotNull
    public static final Constant loginCountryCodesKey = new Constant("login_country_codes");
    @JvmField
    @NotNull
    public static final Constant loginCodeConfigKey = new Constant("login_code_config");
    @JvmField
    @NotNull
    public static final Constant loginSignUpMetadataKey = new Constant("login_sign_up_metadata");
    @JvmField
    @NotNull
    public static final Constant loginStatsTokenKey = new Constant("login_stats_token");
    @JvmField
    @NotNull
    public static final Constant loginTypeKey = new Constant("login_type");
    @JvmField
    @NotNull
    public static final Constant isSignUpKey = new Constant("is_sign_up");
    @JvmField
    @NotNull
    public static final Constant tocUrlKey = new Constant("toc_url");
    @JvmField
    @NotNull
    public static final Constant phoneInputHintKey = new Constant("phone_input_hint");
    /**
     * The open-id strings share "open_id_flow_" and differ only in the final segment.
     */
    @JvmField
    @NotNull
    public static final Constant openIdFlowLoginModeKey = new Constant("open_id_flow_login_mode");
    @JvmField
    @NotNull
    public static final Constant openIdFlowCodeVerifierKey = new Constant("open_id_flow_code_verifier");

    static {
        // These two strings are constructed and discarded between openIdFlowCodeVerifierKey and
        // userUidKey.
        new Constant("phone_info_sent");
        new Constant("old_android_id");
    }

    @JvmField
    @NotNull
    public static final Constant userUidKey = new Constant("user_uid");
    @JvmField
    @NotNull
    public static final Constant userNameKey = new Constant("user_name");
    @JvmField
    @NotNull
    public static final Constant userSurnameKey = new Constant("user_surname");
    /**
     * The field name ends in KeyName and the literal is "user_avatar_key". It is distinct from
     * userAvatarUrlKey's "user_avatar_url", and the same pairing holds for the cover strings
     * below.
     */
    @JvmField
    @NotNull
    public static final Constant userAvatarKeyName = new Constant("user_avatar_key");
    @JvmField
    @NotNull
    public static final Constant userAvatarUrlKey = new Constant("user_avatar_url");
    @JvmField
    @NotNull
    public static final Constant userAvatarCoverKeyName = new Constant("user_avatar_cover_key");
    @JvmField
    @NotNull
    public static final Constant userAvatarCoverUrlKey = new Constant("user_avatar_cover_url");
    /**
     * This literal uses "prefs.user." with dots, unlike the underscore-joined "user_" strings just
     * above.
     */
    @JvmField
    @NotNull
    public static final Constant userPhonesKey = new Constant("prefs.user.phones");
    @JvmField
    @NotNull
    public static final Constant userProfileTitleKey = new Constant("prefs.user_profile_title");
    @JvmField
    @NotNull
    public static final Constant userProfileSubtitleKey = new Constant("prefs.user_profile_subtitle");

    static {
        // This is a single discard-only construction between the user-profile fields and the
        // phone-verification fields.
        new Constant("pref_sms_default_encoding_alphabets");
    }

    /**
     * The phone-verification strings share "phone_verification_" and differ only in the last word.
     */
    @JvmField
    @NotNull
    public static final Constant phoneVerificationSessionTokenKey = new Constant("phone_verification_session_token");
    @JvmField
    @NotNull
    public static final Constant phoneVerificationChallengeKey = new Constant("phone_verification_challenge");
    @JvmField
    @NotNull
    public static final Constant phoneVerificationSeedKey = new Constant("phone_verification_seed");
    @JvmField
    @NotNull
    public static final Constant phoneVerificationTimestampKey = new Constant("phone_verification_timestamp");
    @JvmField
    @NotNull
    public static final Constant phoneVerificationHelpUrlKey = new Constant("phone_verification_help_url");

    static {
        // This block includes "working_hours_message", a different string from
        // workingHoursMessageKey's literal. Constructing it here does not duplicate that field.
        new Constant("re_call_phone_number");
        new Constant("working_hours_message");
        new Constant("assistant_statistics_session_id");
    }

    @JvmField
    @NotNull
    public static final Constant discoverabilityRootElementKey = new Constant("discoverability_root_element");
    /**
     * "personal_data" is a different string from acquisitionPersonalDataKey's
     * "acquisition.personal_data" further down.
     */
    @JvmField
    @NotNull
    public static final Constant personalDataKey = new Constant("personal_data");
    @JvmField
    @NotNull
    public static final Constant messageDeletionRequestsKey = new Constant("message_deletion_requests");

    static {
        // Some of these literals are mixed case. Java string comparison is case-sensitive, so they
        // must be kept exactly as written.
        new Constant("pref_call_onboarding_shown");
        new Constant("pref_call_onboarding_count");
        new Constant("outgoing_call_dialog_remember_option");
        new Constant("CachedApiDataSource_Version");
        new Constant("transfer.balance.should_show_tooltip");
        new Constant("DiscoverPttMessageShownUser");
    }

    /**
     * The literal is PascalCase with no prefix. A lower-case or underscored variant would be a
     * different string.
     */
    @JvmField
    @NotNull
    public static final Constant atLeastOnePttRecordingPerformedKey = new Constant("AtLeastOnePttRecordingPerformed");

    static {
        // The channel zero-limit strings begin "key_channels_". They are separate from
        // configShowZeroLimitsAlertKey and configIsZeroLimitsAlertShownKey, whose literals begin
        // "key_config_".
        new Constant("key_channels_module_json");
        new Constant("key_engagement_interactions_json");
        new Constant("key_channels_show_zero_limits_alert");
        new Constant("key_channels_is_zero_limits_alert_shown");
    }

    /**
     * Both explore strings share "key_explore_" and differ only in the final segment.
     */
    @JvmField
    @NotNull
    public static final Constant exploreContentJsonKey = new Constant("key_explore_content_json");
    @JvmField
    @NotNull
    public static final Constant exploreNotificationStateKey = new Constant("key_explore_notification_state");

    static {
        // This single string is constructed and discarded. It runs just before the account-widget
        // fields are assigned.
        new Constant("ticketing.config.is_enabled");
    }

    /**
     * The value ends in an underscore, so a caller's suffix is appended directly. For example,
     * appending "3" gives "prefs.accountwidget.info_3".
     */
    @JvmField
    @NotNull
    public static final Constant accountWidgetInfoPrefixKey = new Constant("prefs.accountwidget.info_");
    /**
     * The literal "prefs.accountwidget.subscriptions" is itself a prefix of
     * accountWidgetCurrentSubscriptionsPrefixKey's "prefs.accountwidget.subscriptions.current_". A
     * caller matching strings by this prefix would also match the current-subscription entries.
     */
    @JvmField
    @NotNull
    public static final Constant accountWidgetSubscriptionsKey = new Constant("prefs.accountwidget.subscriptions");
    /**
     * It also ends in an underscore. For example, appending "3" gives
     * "prefs.accountwidget.subscriptions.current_3", which still starts with
     * accountWidgetSubscriptionsKey's whole string.
     */
    @JvmField
    @NotNull
    public static final Constant accountWidgetCurrentSubscriptionsPrefixKey = new Constant("prefs.accountwidget.subscriptions.current_");
    /**
     * The connectivity strings all begin "connectivity_diagnostics_". The two timestamp strings
     * and the displayed-timestamp string differ only after that stem.
     */
    @JvmField
    @NotNull
    public static final Constant connectivitySimInSlot2FeedbackTimestampKey = new Constant("connectivity_diagnostics_sim_in_slot_2_feedback_timestamp");
    @JvmField
    @NotNull
    public static final Constant connectivityApnIssuesSmsSentKey = new Constant("connectivity_diagnostics_apn_issues_sms_sent");
    @JvmField
    @NotNull
    public static final Constant connectivityConfigKey = new Constant("connectivity_diagnostics_config");
    @JvmField
    @NotNull
    public static final Constant connectivityLastNoConnectivityFeedbackShownKey = new Constant("connectivity_diagnostics_last_no_connectivity_feedback_shown");
    @JvmField
    @NotNull
    public static final Constant connectivityApnDiagnosticCompatibilityKey = new Constant("connectivity_diagnostics_apn_diagnostic_compatibility");
    @JvmField
    @NotNull
    public static final Constant connectivityNoConnectivityFeedbackDisplayedTimestampKey = new Constant("connectivity_diagnostics_no_connectivity_feedback_displayed_timestamp");
    @JvmField
    @NotNull
    public static final Constant connectivityApnLiteTimestampKey = new Constant("connectivity_diagnostics_apn_lite_timestamp");
    @JvmField
    @NotNull
    public static final Constant developmentStatisticsEnabledKey = new Constant("prefs.development_statistics_enabled");
    /**
     * "initial_permissions_already_asked_new" begins with the whole of the
     * "initial_permissions_already_asked" string built in a later static block. A prefix match on
     * the older string would also match this one.
     */
    @JvmField
    @NotNull
    public static final Constant initialPermissionsAlreadyAskedNewKey = new Constant("initial_permissions_already_asked_new");
    @JvmField
    @NotNull
    public static final Constant initialPermissionsListAlreadyAskedKey = new Constant("initial_permissions_list_already_asked");
    /**
     * These push strings use "push." with a dot. They share no prefix with pushRegisteredKey's
     * "push_registered" or pushTokenKey's "push_token".
     */
    @JvmField
    @NotNull
    public static final Constant pushSubscriptionRefreshIntervalKey = new Constant("push.subscription_refresh_interval");
    @JvmField
    @NotNull
    public static final Constant pushLastSuccessfulRegistrationTimestampKey = new Constant("push.last_successful_registration_timestamp");
    @JvmField
    @NotNull
    public static final Constant pushLastSuccessfulRegistrationFlagsKey = new Constant("push.last_successful_registration_flags");
    /**
     * The acquisition strings from here to acquisitionCompletedFlowMetadataKey all begin
     * "acquisition.". A caller matching strings by that stem covers every one of them.
     */
    @JvmField
    @NotNull
    public static final Constant acquisitionIsAppInBackgroundKey = new Constant("acquisition.is_app_in_background");
    @JvmField
    @NotNull
    public static final Constant acquisitionStartTimeKey = new Constant("acquisition.start_time");
    @JvmField
    @NotNull
    public static final Constant acquisitionSelectedTariffIdKey = new Constant("acquisition.selected_tariff_id");
    /**
     * "acquisition.personal_data" and the "acquisition.candidate_personal_data" below are
     * different strings, and neither equals personalDataKey's "personal_data".
     */
    @JvmField
    @NotNull
    public static final Constant acquisitionPersonalDataKey = new Constant("acquisition.personal_data");
    @JvmField
    @NotNull
    public static final Constant acquisitionCandidatePersonalDataKey = new Constant("acquisition.candidate_personal_data");
    @JvmField
    @NotNull
    public static final Constant acquisitionGlobalConfigKey = new Constant("acquisition.global_config");
    @JvmField
    @NotNull
    public static final Constant acquisitionTariffsKey = new Constant("acquisition.tariffs");
    @JvmField
    @NotNull
    public static final Constant acquisitionOperatorsKey = new Constant("acquisition.operators");
    @JvmField
    @NotNull
    public static final Constant acquisitionPlanTypesKey = new Constant("acquisition.plan_types");
    @JvmField
    @NotNull
    public static final Constant acquisitionPhoneNumberKey = new Constant("acquisition.phone_number");
    @JvmField
    @NotNull
    public static final Constant acquisitionSelectedOperatorIdKey = new Constant("acquisition.selected_operator_id");
    @JvmField
    @NotNull
    public static final Constant acquisitionSelectedPlanTypeIdKey = new Constant("acquisition.selected_plan_type_id");
    @JvmField
    @NotNull
    public static final Constant acquisitionEmailKey = new Constant("acquisition.email");
    @JvmField
    @NotNull
    public static final Constant acquisitionAlternativePhoneKey = new Constant("acquisition.alternative_phone");
    @JvmField
    @NotNull
    public static final Constant acquisitionGendersKey = new Constant("acquisition.genders");
    @JvmField
    @NotNull
    public static final Constant acquisitionStatesKey = new Constant("acquisition.states");
    /**
     * The front and back document strings each have a separate "_tmp_" variant below, giving four
     * distinct literals.
     */
    @JvmField
    @NotNull
    public static final Constant acquisitionDocumentFrontUriKey = new Constant("acquisition.document_front_uri");
    @JvmField
    @NotNull
    public static final Constant acquisitionDocumentBackUriKey = new Constant("acquisition.document_back_uri");
    @JvmField
    @NotNull
    public static final Constant acquisitionDocumentFrontTmpUriKey = new Constant("acquisition.document_front_tmp_uri");
    @JvmField
    @NotNull
    public static final Constant acquisitionDocumentBackTmpUriKey = new Constant("acquisition.document_back_tmp_uri");
    @JvmField
    @NotNull
    public static final Constant acquisitionAddressesKey = new Constant("acquisition.addresses");
    @JvmField
    @NotNull
    public static final Constant acquisitionSignatureUriKey = new Constant("acquisition.signature_uri");
    @JvmField
    @NotNull
    public static final Constant acquisitionIdentityValidationTokenKey = new Constant("acquisition.identity_validation_token");
    @JvmField
    @NotNull
    public static final Constant acquisitionFaqUrlKey = new Constant("acquisition.faq_url");
    @JvmField
    @NotNull
    public static final Constant acquisitionCompletedFlowMetadataKey = new Constant("acquisition.completed_flow_metadata");
    @JvmField
    @NotNull
    public static final Constant firebaseUserPropertiesKey = new Constant("firebase_user_properties_keys");

    static {
        // This single string is constructed and discarded between the user-properties field and
        // the in-app message fields.
        new Constant("prefs.webview.cache_already_cleaned");
    }

    /**
     * Both in-app message strings share "in_app_messages." and differ only after the dot.
     */
    @JvmField
    @NotNull
    public static final Constant inAppMessagesPendingMessagesKey = new Constant("in_app_messages.pending_messages");
    @JvmField
    @NotNull
    public static final Constant inAppMessagesSeenMessagesIdsKey = new Constant("in_app_messages.seen_messages_ids");
    @JvmField
    @NotNull
    public static final Constant themeApplicationKey = new Constant("prefs.theme.application");
    /**
     * These two config strings begin "key_config_" and are separate from the "key_channels_"
     * zero-limit strings constructed in an earlier static block.
     */
    @JvmField
    @NotNull
    public static final Constant configShowZeroLimitsAlertKey = new Constant("key_config_show_zero_limits_alert");
    @JvmField
    @NotNull
    public static final Constant configIsZeroLimitsAlertShownKey = new Constant("key_config_is_zero_limits_alert_shown");
    /**
     * These two literals end in "_config_key" themselves, so the suffix is part of the string and
     * not a naming habit of the fields.
     */
    @JvmField
    @NotNull
    public static final Constant supportAreaCanCreateTicketConfigKey = new Constant("support_area_can_create_ticket_config_key");
    @JvmField
    @NotNull
    public static final Constant supportAreaCanOpenTicketListConfigKey = new Constant("support_area_can_open_ticket_list_config_key");
    @JvmField
    @NotNull
    public static final Constant supportflowContextKey = new Constant("supportflow.context");

    static {
        // This single string is constructed and discarded between supportflowContextKey and the
        // numbering fields.
        new Constant("dma.activated");
    }

    /**
     * Both numbering strings share "numbering_" and differ only in the remaining words.
     */
    @JvmField
    @NotNull
    public static final Constant numberingNormalizedPhoneNumbersByRawKey = new Constant("numbering_normalized_phone_numbers_by_raw");
    @JvmField
    @NotNull
    public static final Constant numberingAgentVersionKey = new Constant("numbering_agent_version");
    /**
     * The inbox strings share "prefs.inbox.". Any unit hinted at in ttl_seconds or
     * refresh_delay_seconds lives only in the string; this class enforces no unit.
     */
    @JvmField
    @NotNull
    public static final Constant inboxEnabledKey = new Constant("prefs.inbox.enabled");
    @JvmField
    @NotNull
    public static final Constant inboxTtlSecondsKey = new Constant("prefs.inbox.ttl_seconds");
    @JvmField
    @NotNull
    public static final Constant inboxUnseenCountKey = new Constant("prefs.inbox.unseen_count");
    @JvmField
    @NotNull
    public static final Constant inboxLastUpdateTimestampKey = new Constant("prefs.inbox.last_update_timestamp");
    @JvmField
    @NotNull
    public static final Constant inboxHasMoreKey = new Constant("prefs.inbox.has_more");
    @JvmField
    @NotNull
    public static final Constant inboxRefreshDelaySecondsKey = new Constant("prefs.inbox.refresh_delay_seconds");

    static {
        // This block makes eleven discard-only constructions. It includes
        // "initial_permissions_already_asked", which is a prefix of the string behind
        // initialPermissionsAlreadyAskedNewKey.
        new Constant("assistant_conversation_previous_state");
        new Constant("assistant_notification_previous_state");
        new Constant("assistant_mode");
        new Constant("prefs.customer_care_chat_status");
        new Constant("prefs.customer_care_ticket_status");
        new Constant("md5pass");
        new Constant("prefs.external_token");
        new Constant("initial_permissions_already_asked");
        new Constant("nfe_pending_slides");
        new Constant("last_nfe_timestamp");
        new Constant("last_nfe_app_version");
    }

    /**
     * The value ends in an underscore like the other per-suffix multiaccount strings. For example,
     * appending "7" gives "multiaccount_is_priority_7". It is declared apart from those strings
     * but assigned during the same initialization.
     */
    @JvmField
    @NotNull
    public static final Constant multiaccountIsPriorityKey = new Constant("multiaccount_is_priority_");

    static {
        // This block makes twenty-four discard-only constructions, most sharing the
        // "prefs.mvno.voip_flags_" stem. It runs last, so every field above has been assigned by
        // the time it executes. A constructor failure here still aborts initialization of the
        // whole class.
        new Constant("pref_max_hours_without_metadata_sync");
        new Constant("prefs.mvno.voip_flags_has_bridging_calls");
        new Constant("prefs.mvno.voip_flags_has_bridging_international_calls");
        new Constant("prefs.mvno.voip_flags_allow_emergency_calls_if_gsm_unavailable");
        new Constant("prefs.mvno.voip_flags_has_bridging_incoming_calls");
        new Constant("prefs.mvno.voip_flags_should_show_bridging_incoming_calls_setting");
        new Constant("prefs.mvno.voip_flags_has_app2app_calls");
        new Constant("prefs.mvno.voip_flags_has_gsm_calls");
        new Constant("prefs.mvno.voip_flags_has_call_rating");
        new Constant("prefs.mvno.voip_flags_call_rating_minimum_call_duration_in_seconds");
        new Constant("prefs.mvno.voip_flags_has_call_filters");
        new Constant("prefs.mvno.voip_flags_show_call_filters_tooltip");
        new Constant("prefs.mvno.voip_flags_os_integration_scenario");
        new Constant("prefs.mvno.voip_flags_minimum_required_network");
        new Constant("prefs.mvno.voip_flags_carrier_selection_code_enabled");
        new Constant("prefs.mvno.voip_flags_carrier_selection_code_preferred_code");
        new Constant("prefs.mvno.voip_flags_onboarding_tooltip");
        new Constant("multiplan.should_show_tooltip");
        // "app_rating.dialog_mode" is a different string from appRatingDialogParamsKey's
        // "app_rating.dialog_params", so the two do not refer to the same entry.
        new Constant("app_rating.dialog_mode");
        new Constant("prefs.mvno.notification_count");
        new Constant("prefs.customer_care_skip_support_category_selection");
        new Constant("prefs.customer_care_skip_support_description_message");
        new Constant("ticketing.context");
        new Constant("chat.pref_session_last_groups_fetched");
    }
}
