/*
 * Tests three pieces of session configuration against Robolectric SharedPreferences and in-memory
 * storages. The first is the interactor that updates whether phone verification is required. The
 * second is the system stats repository, which keeps a memory layer over preferences. The third is
 * the push registration interactor over FCMConfigRepository. The phone verification results are
 * deferreds read for rejected or resolved state right after each call, so they must already be
 * settled when the call returns.
 */
package com.elrefen.messenger.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.domain.PhoneVerificationSessionConfig;
import com.elrefen.messenger.config.domain.SystemStatsSessionConfig;
import com.elrefen.messenger.config.ioc.SetPushRegistrationInteractor;
import com.elrefen.messenger.config.ioc.UpdatePhoneVerificationIsRequiredInteractor;
import com.elrefen.messenger.config.repository.PhoneVerificationSessionConfigRepository;
import com.elrefen.messenger.config.repository.SystemStatsSessionConfigRepository;
import com.elrefen.messenger.config.storage.InMemoryPhoneVerificationSessionConfigStorage;
import com.elrefen.messenger.config.storage.InMemorySystemStatsConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesSystemStatsConfigStorage;
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionConfigTest {

    /**
     * Shared by the storage, the repository and the DeferredManager built in the tests.
     */
    private final DeferredFactory factory = new DeferredFactory();
    /**
     * The size and emptiness checks below assume this file holds only what the current test
     * writes.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("config-test", Context.MODE_PRIVATE);

    @Test
    public void phoneVerificationUpdateNeedsAStoredConfigAndChangesOnlyTheStoredCopy() {
        InMemoryPhoneVerificationSessionConfigStorage storage =
                new InMemoryPhoneVerificationSessionConfigStorage(factory);
        UpdatePhoneVerificationIsRequiredInteractor update = new UpdatePhoneVerificationIsRequiredInteractor(
                new PhoneVerificationSessionConfigRepository(storage, factory));
        // With nothing stored, the update rejects instead of creating a config, and a plain read
        // of the storage rejects too.
        assertTrue(update.updateIsRequired(true).isRejected());
        assertTrue(storage.getConfig().isRejected());

        // The given config starts as false; after the update the stored copy reads true while the
        // given one still reads false, so the object passed to setConfig is left as it was.
        PhoneVerificationSessionConfig given = new PhoneVerificationSessionConfig(false);
        storage.setConfig(given);
        assertTrue(update.updateIsRequired(true).isResolved());
        assertTrue(storage.getOptionalConfig().get().isRequired());
        assertFalse(given.isRequired());
    }

    @Test
    public void systemStatsConfigSurvivesTheMemoryCacheUntilCleared() {
        SystemStatsSessionConfigRepository repository = new SystemStatsSessionConfigRepository(
                new DeferredManager(factory), new InMemorySystemStatsConfigStorage(),
                new SharedPreferencesSystemStatsConfigStorage(preferences));
        repository.save(new SystemStatsSessionConfig(true));
        // Dropping only the memory layer forces get to read from preferences, so a true result
        // shows that save wrote to both layers.
        repository.memoryStorage.clearConfig();
        assertTrue(repository.get().isEnabled);
        // The saved config takes exactly one preference key.
        assertEquals(1, preferences.getAll().size());

        // clear must empty both layers; otherwise get would find the preference copy instead of
        // returning null.
        repository.clear();
        assertNull(repository.get());
    }

    @Test
    public void pushRegistrationKeepsTheTokenUntilCleared() {
        SetPushRegistrationInteractor registration =
                new SetPushRegistrationInteractor(new FCMConfigRepository(preferences));
        registration.setToken("token-1");
        // setToken writes one entry, so the whole file holds exactly token-1.
        assertEquals(List.of("token-1"), List.copyOf(preferences.getAll().values()));
        // clearRegistration removes every key the token added.
        registration.clearRegistration();
        assertTrue(preferences.getAll().isEmpty());
    }
}
