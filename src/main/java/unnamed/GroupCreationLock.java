package unnamed;

/**
 * The object group creations synchronize on: a new one from each
 * {@code SynchronizedObjectGroupCreationLocked_Factory.get()}.
 */
public class GroupCreationLock {
}
