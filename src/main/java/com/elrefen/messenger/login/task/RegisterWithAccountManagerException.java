/*
 * A LoginTaskException subtype with no members of its own, told apart only by its type.
 */
package com.elrefen.messenger.login.task;

public class RegisterWithAccountManagerException extends LoginTaskException {

}
