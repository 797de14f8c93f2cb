package unnamed;

/**
 * The signed-in user's account.
 */
public interface UserAccountManager {

    Account getAccount();

    interface Account {

        boolean canVoip();
    }
}
