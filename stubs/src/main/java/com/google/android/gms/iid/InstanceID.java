// Stand-in for Play services' InstanceID (play-services-iid, not served): the app's push token.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Play services' InstanceID (play-services-iid, not served): hands out the app's push
 * token for a sender and scope, made once and kept in the app's own preferences.
 */
public class InstanceID {

    private final SharedPreferences tokens;

    private InstanceID(Context context) {
        tokens = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * A local random UUID here; the real one blocks on the network.
     */
    public synchronized String getToken(String authorizedEntity, String scope) {
        String key = authorizedEntity + "|" + scope;
        String token = tokens.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.edit().putString(key, token).commit();
        }
        return token;
    }
}
