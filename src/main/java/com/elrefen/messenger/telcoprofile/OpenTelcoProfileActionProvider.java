/*
 * Builds OpenTelcoProfileAction objects that carry the navigator, an Origin tag and a
 * TelcoProfileId. Each convenience method turns its input (a user profile, a phone number string
 * or a contact) into an id through the injected TelcoProfileIdFactory and then constructs the
 * action. The Context-based methods all go through createAction, while createActionForView picks
 * the Fragment or Activity constructor from the runtime type of its first argument.
 */
package com.elrefen.messenger.telcoprofile;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.elrefen.messenger.telcoprofile.domain.TelcoProfileId;

import unnamed.Contact;
import unnamed.Navigator;
import unnamed.OpenTelcoProfileAction;
import unnamed.TelcoProfileIdFactory;
import unnamed.UserProfile;

public class OpenTelcoProfileActionProvider {
    private final TelcoProfileIdFactory factory;
    private final Navigator navigator;

    /**
     * Records where the profile was opened from and is passed unchanged into every action.
     */
    public enum Origin {
        CHAT,
        CONTACT_LIST,
        AVATAR,
        FREQUENT,
        FREQUENT_CONTACT_LIST,
        WIDGET,
        ELREFEN_INTERNAL,
        ONE_CLICK_CALL
    }

    public OpenTelcoProfileActionProvider(TelcoProfileIdFactory telcoProfileIdFactory, Navigator navigator) {
        this.factory = telcoProfileIdFactory;
        this.navigator = navigator;
    }

    /**
     * Every other Context-based builder funnels through here.
     */
    public OpenTelcoProfileAction createAction(Context context, Origin origin, TelcoProfileId telcoProfileId) {
        return new OpenTelcoProfileAction(context, this.navigator, origin, telcoProfileId);
    }

    public OpenTelcoProfileAction createActionForProfile(Context context, Origin origin, UserProfile userProfile) {
        return createAction(context, origin, this.factory.forUserProfile(userProfile));
    }

    public OpenTelcoProfileAction createActionForString(Context context, Origin origin, String phoneNumber) {
        return createAction(context, origin, this.factory.forPhoneNumber(phoneNumber));
    }

    /**
     * Fragment is tested before Activity; any other object, including null, fails both instanceof
     * checks and throws IllegalArgumentException.
     */
    public OpenTelcoProfileAction createActionForView(Object contextObj, Origin origin, Contact contact) {
        if (contextObj instanceof Fragment) {
            return new OpenTelcoProfileAction((Fragment) contextObj, this.navigator, origin, this.factory.forContact(contact));
        } else if (contextObj instanceof Activity) {
            return new OpenTelcoProfileAction((Activity) contextObj, this.navigator, origin, this.factory.forContact(contact));
        } else {
            throw new IllegalArgumentException("Not possible to create OpenTelcoProfileAction with passed object");
        }
    }
}
