package com.elrefen.messenger.multiaccount_migration.usecase.ioc;

import java.io.File;

/**
 * Moves the files kept from before multi-account support into the current account's folder.
 */
public class MigrateLegacyFilesToMultiAccountSystemInteractor {

    public final LegacyFileMigrator legacyFileMigrator;

    public MigrateLegacyFilesToMultiAccountSystemInteractor(LegacyFileMigrator legacyFileMigrator) {
        this.legacyFileMigrator = legacyFileMigrator;
    }

    public static class LegacyFileMigrator {

        private final File legacyDir;
        private final File accountDir;

        public LegacyFileMigrator(File legacyDir, File accountDir) {
            this.legacyDir = legacyDir;
            this.accountDir = accountDir;
        }

        /** Moves the named legacy file, if there is one, into the account's folder. */
        public void migrate(String fileName) {
            File legacy = new File(legacyDir, fileName);
            // A missing legacy file is not an error, since there is nothing to move.
            if (!legacy.exists()) {
                return;
            }
            // The account folder may not exist yet, and the move cannot land without it.
            accountDir.mkdirs();
            // renameTo reports failure only by returning false. A failed move is turned into an
            // exception, and the legacy file stays where it was.
            if (!legacy.renameTo(new File(accountDir, fileName))) {
                throw new IllegalStateException("could not move " + legacy);
            }
        }
    }
}
