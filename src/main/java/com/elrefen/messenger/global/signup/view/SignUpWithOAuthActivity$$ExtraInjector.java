/*
 * Copies string extras from the source into the activity's fields through the finder. The email,
 * oauth_token and sign_up_session_token extras are required, and a missing one throws
 * IllegalStateException. The nickname_proposal extra is optional. Each value is cast to String, so
 * an extra of another type fails with ClassCastException.
 */
package com.elrefen.messenger.global.signup.view;

import unnamed.Injector;

public class SignUpWithOAuthActivity$$ExtraInjector {
  public static void inject(Injector.Finder finder, SignUpWithOAuthActivity target, Object source) {
    Object obj;
    obj = finder.getExtra(source, "email");
    if (obj == null) {
      throw new IllegalStateException("Required extra with key 'email' for field 'email' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.email = (String) obj;
    obj = finder.getExtra(source, "oauth_token");
    if (obj == null) {
      throw new IllegalStateException("Required extra with key 'oauth_token' for field 'oAuthToken' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.oAuthToken = (String) obj;
    obj = finder.getExtra(source, "nickname_proposal");
    // A missing nickname proposal leaves the field as it was, which is null unless it was set
    // earlier.
    if (obj != null) {
      target.nicknameProposal = (String) obj;
    }
    obj = finder.getExtra(source, "sign_up_session_token");
    if (obj == null) {
      throw new IllegalStateException("Required extra with key 'sign_up_session_token' for field 'signUpSessionToken' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.signUpSessionToken = (String) obj;
  }
}
