package com.elrefen.personaldata.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.elrefen.commons.concurrent.JobDispatcherImpl;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.json.Json;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.neo.core.Neo;
import com.elrefen.personaldata.data.api.mapper.PersonalDataDTOToDomainMapper;
import com.elrefen.personaldata.data.api.mapper.PersonalDataDomainToDTOMapper;
import com.elrefen.personaldata.domain.PersonalData;
import com.elrefen.personaldata.domain.ValidationException;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataApiClientTest {

    private BackendServer backend;
    private PersonalDataApiClient client;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        EndpointConfigRepository endpoint = new EndpointConfigRepository(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        endpoint.setEndpoint(backend.getAddress());
        DeferredFactory deferredFactory = new DeferredFactory();
        JobDispatcherImpl jobs = new JobDispatcherImpl(deferredFactory);
        client = new PersonalDataApiClient("device-1", new Neo(endpoint, deferredFactory, jobs, new Json()), deferredFactory,
                new PersonalDataDTOToDomainMapper(), new PersonalDataDomainToDTOMapper(), jobs, new Json());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Object settle(Promise<PersonalData, Exception, Void> promise) throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        promise.then(outcome::complete, outcome::complete);
        return outcome.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void unchangedDataResolvesAsItIsWithoutARequest() throws Exception {
        PersonalData unchanged = new PersonalData("Ana", "Lopez", null);
        backend.stop();

        assertSame(unchanged, settle(client.setPersonalData(unchanged, null)));
    }

    @Test
    public void aChangeIsSentAndReadBack() throws Exception {
        PersonalData changed = new PersonalData("Ana", "Lopez", null).withName("Ana", "Diaz");

        PersonalData saved = (PersonalData) settle(client.setPersonalData(changed, "code-1"));
        PersonalData read = (PersonalData) settle(client.getPersonalData());

        assertEquals("Diaz", saved.getLastName());
        assertEquals("Diaz", read.getLastName());
    }

    @Test
    public void aRefusedChangeGivesValidationException() throws Exception {
        PersonalData changed = new PersonalData("Ana", "Lopez", null).withName("Ana", "Diaz");
        backend.stop();

        Object outcome = settle(client.setPersonalData(changed, null));

        assertTrue(String.valueOf(outcome), outcome instanceof ValidationException);
        assertNull(((ValidationException) outcome).getErrors());
    }
}
