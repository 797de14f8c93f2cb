package com.elrefen.commons.promise;

/**
 * Something that reports a job's progress.
 */
public interface ProgressNotifier {
}
