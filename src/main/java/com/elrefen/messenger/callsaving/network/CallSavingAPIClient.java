/*
 * Both public methods open a fresh HttpURLConnection for each call, to the endpoint read from the
 * default shared preferences plus the settings path. A missing endpoint, any non-2xx status
 * (except 404 on read) and every IO or JSON error end as CallSavingAPIClientException. Reading
 * reports true only when the stored types list holds every CallSavingType name. Writing sends
 * either all those names or an empty list, so it never stores a partial set.
 */
package com.elrefen.messenger.callsaving.network;

import android.content.Context;
import android.preference.PreferenceManager;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.callsaving.domain.CallSavingType;
import com.elrefen.messenger.callsaving.exception.CallSavingAPIClientException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * The backend's call-saving settings: which call types ({@link CallSavingType}) the user's calls
 * are saved for, at {endpoint}/callsaving/settings as {"types": [...]}; the endpoint is the app's
 * API endpoint setting. Blocking: call it off the main thread.
 */
public class CallSavingAPIClient {

    /**
     * Holds the same string as EndpointConfigRepository's key, but it is read here from the
     * default shared preferences.
     */
    static final String ENDPOINT_KEY = "prefs.api_client_endpoint";
    private static final String PATH = "/callsaving/settings";
    private static final String TYPES = "types";

    private final Context context;

    @Inject
    public CallSavingAPIClient(@ForApplication Context context) {
        this.context = context;
    }

    /** Whether every call type is saved; false while the backend holds no settings. */
    public boolean isSaveAllCalls() {
        try {
            HttpURLConnection connection = open("GET");
            int code = connection.getResponseCode();
            // A 404 means no settings are stored. It is answered as false before the 2xx check, so
            // it doesn't throw.
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return false;
            }
            check(code);
            // Expects an object holding a "types" array. A body without one throws JSONException,
            // which surfaces as the client exception.
            JSONArray types = new JSONObject(read(connection.getInputStream())).getJSONArray(TYPES);
            // Every enum value must appear, and names the enum doesn't know are ignored. For
            // example, if the enum has A and B and only ["A"] is stored, B isn't found and the
            // result is false.
            for (CallSavingType type : CallSavingType.values()) {
                if (!contains(types, type.toString())) {
                    return false;
                }
            }
            return true;
        } catch (IOException | JSONException e) {
            // Only the original exception's text is carried over.
            throw new CallSavingAPIClientException(e.toString());
        }
    }

    public void setSaveAllCalls(boolean saveAllCalls) {
        try {
            JSONArray types = new JSONArray();
            // Passing false sends an empty list, which clears every type.
            if (saveAllCalls) {
                for (CallSavingType type : CallSavingType.values()) {
                    types.put(type.toString());
                }
            }
            // The body is built before the connection opens, so a JSON failure here means no
            // request is sent.
            byte[] body = new JSONObject().put(TYPES, types).toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = open("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // Closing the stream completes the body before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Only the status matters; the response body is never read.
            check(connection.getResponseCode());
        } catch (IOException | JSONException e) {
            throw new CallSavingAPIClientException(e.toString());
        }
    }

    private HttpURLConnection open(String method) throws IOException {
        // Read again on every request, so a changed endpoint applies from the next call.
        String endpoint = PreferenceManager.getDefaultSharedPreferences(context).getString(ENDPOINT_KEY, null);
        if (endpoint == null) {
            // With no endpoint stored, no connection is attempted.
            throw new CallSavingAPIClientException("No API endpoint set");
        }
        // The path is joined to the endpoint as given, so an endpoint ending in "/" produces
        // "//callsaving".
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + PATH).openConnection();
        connection.setRequestMethod(method);
        return connection;
    }

    private static void check(int code) {
        // Integer division keeps the hundreds digit. For example, 204/100 is 2 and passes, while
        // 302 and 500 give 3 and 5 and throw.
        if (code / 100 != 2) {
            throw new CallSavingAPIClientException("HTTP " + code);
        }
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            // An exact, case-sensitive match against each element's string form.
            if (value.equals(array.getString(i))) {
                return true;
            }
        }
        return false;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4 KB chunks until read returns -1. The whole body is held in memory.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoded as UTF-8, whatever charset the response declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
