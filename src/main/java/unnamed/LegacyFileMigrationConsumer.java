/*
 * Stream consumer that passes each element, cast to String, to the interactor's
 * legacyFileMigrator.migrate.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.multiaccount_migration.usecase.ioc.MigrateLegacyFilesToMultiAccountSystemInteractor;

public final class LegacyFileMigrationConsumer implements Consumer {
    private final MigrateLegacyFilesToMultiAccountSystemInteractor interactor;

    public LegacyFileMigrationConsumer(MigrateLegacyFilesToMultiAccountSystemInteractor migrateLegacyFilesToMultiAccountSystemInteractor) {
        this.interactor = migrateLegacyFilesToMultiAccountSystemInteractor;
    }

    /**
     * An element that is not a String throws ClassCastException before migrate is reached;
     * elements are handled one at a time.
     */
    public final void accept(Object obj) {
        this.interactor.legacyFileMigrator.migrate((String) obj);
    }
}
