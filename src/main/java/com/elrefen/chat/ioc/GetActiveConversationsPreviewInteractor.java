/*
 * Loads previews of active conversations on a job executor and delivers them through a promise.
 * execute records a start time, creates a deferred, builds a fresh interactor copy holding that
 * call's filter, and submits a job that calls back into run through dispatchRun; a failed
 * submission rejects through dispatchFailure with reason EXCEPTION. run rejects with NO_PREVIEWS
 * while the cache is not loaded, otherwise takes all active previews or a page from fromIndex,
 * filters, sorts and attaches participant info before resolving.
 */
package com.elrefen.chat.ioc;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.participants.ParticipantId;
import com.elrefen.commons.base.Optional;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.Promise;

import java.util.Collections;

import unnamed.BatchPolicy;
import unnamed.ConversationPreview;
import unnamed.ConversationPreviewInteractor;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Deferred;
import unnamed.DeferredFailureHandler;
import unnamed.JobExecutor;
import unnamed.JobRunnableFactory;
import unnamed.LoggerFactory;
import unnamed.ParticipantInfo;
import unnamed.ParticipantResolver;
import unnamed.PreviewCache;
import unnamed.ConversationPreviewComparator;
import unnamed.PreviewFilter;
import unnamed.PreviewList;
import com.elrefen.messenger.util.TimeProvider;

public class GetActiveConversationsPreviewInteractor implements ConversationPreviewInteractor {

    private final DeferredFactory deferredFactory;
    private final JobExecutor jobExecutor;
    private final PreviewCache previewCache;
    private final ParticipantResolver participantResolver;
    private final BatchPolicy batchPolicy;
    private final TimeProvider timeProvider;
    private final Logger logger = LoggerFactory.getLogger();

	/**
	 * Filter of the execute call that created this job copy, read when the job runs.
	 */
	private Optional<PreviewFilter> filter;

	/**
	 * Rejection value of the promise: NO_PREVIEWS carries no throwable, EXCEPTION carries the
	 * failure that stopped the job.
	 */
	public static class GetActiveConversationsError {
		public enum Reason { EXCEPTION, NO_PREVIEWS }

		private final Reason reason;
		private final Throwable exception;

		public GetActiveConversationsError(Reason reason) {
			this(reason, null);
		}

		public GetActiveConversationsError(Reason reason, Throwable exception) {
			this.reason = reason;
			this.exception = exception;
		}

		public Reason getReason() {
			return reason;
		}

		public Throwable getThrowable() {
			return exception;
		}
	}

	public GetActiveConversationsPreviewInteractor(DeferredFactory deferredFactory,
                                                   JobExecutor jobExecutor,
												   PreviewCache previewCache,
												   ParticipantResolver participantResolver,
												   BatchPolicy batchPolicy,
												   TimeProvider timeProvider) {
		this.deferredFactory = deferredFactory;
		this.jobExecutor = jobExecutor;
		this.previewCache = previewCache;
		this.participantResolver = participantResolver;
		this.batchPolicy = batchPolicy;
		this.timeProvider = timeProvider;
		// The injected instance never gets a filter; only the copies made in execute set one.
		this.filter = Optional.absent();
    }

    @Override
    public Promise<PreviewList, GetActiveConversationsError, Void> execute(final int fromIndex) {
        // A null filter becomes an absent Optional in the job copy, so no filtering happens.
        return execute(fromIndex, null);
    }


    @Override
    public Promise<PreviewList, GetActiveConversationsError, Void> execute(final int fromIndex, final PreviewFilter filter) {
        // Passed to the job and used as the parent id of every timing log for this request.
        final long startTimestamp = timeProvider.currentTimeMillis();
        final Deferred deferred = deferredFactory.create();
        log("GetActiveConversationsPreviewInteractor.execute", startTimestamp);

        // Each job runs on its own copy, which holds only this call's filter.
        final GetActiveConversationsPreviewInteractor job = new GetActiveConversationsPreviewInteractor(
                deferredFactory, jobExecutor, previewCache, participantResolver, batchPolicy, timeProvider);
        job.filter = Optional.fromNullable(filter);

		// Failures reported for the submitted job are routed into the same deferred the caller
		// holds.
		jobExecutor.submit(JobRunnableFactory.create(job, startTimestamp, fromIndex, deferred), JobConfig.DEFAULT)
                .onFailure(DeferredFailureHandler.forDeferred(deferred));

        // Returned before the job runs; the outcome arrives later through resolve or reject.
        return deferred;
    }

	private void run(long timestamp, int fromIndex, Deferred deferred) {
        log("GetActiveConversationsPreviewInteractor.run started", timestamp);

		// Checked when the job runs, not when execute is called, so the cache state at run time
		// decides the outcome.
		if (previewCache.isLoaded()) {

            final PreviewList result;

            // With batching off the whole active list is taken and fromIndex is ignored.
            if (!batchPolicy.shouldProcessInBatches()) {
                log("GetActiveConversationsPreviewInteractor.run - shouldNOTProcessInBatches", timestamp);

                result = previewCache.getAllActive();
                log("GetActiveConversationsPreviewInteractor.run.getAllActive", timestamp);

            } else {
                log("GetActiveConversationsPreviewInteractor.run - shouldProcessInBatches", timestamp);

                result = previewCache.getAllActiveFirstPage(fromIndex);
                log("GetActiveConversationsPreviewInteractor.run.getAllActiveFirstPage", timestamp);
            }

            // Filtering runs first so sorting and participant lookups work on the filtered list.
            applyFilter(result);
            decorate(result);

			deferred.resolve(result);
            log("GetActiveConversationsPreviewInteractor.run", timestamp);

        } else {

            log("GetActiveConversationsPreviewInteractor.run.NotHasLoadedPreviews", timestamp);
			deferred.reject(new GetActiveConversationsError(GetActiveConversationsError.Reason.NO_PREVIEWS));
		}
	}

	private static void failDeferred(Deferred deferred, Throwable ex) {
		deferred.reject(new GetActiveConversationsError(GetActiveConversationsError.Reason.EXCEPTION, ex));
	}


	private void applyFilter(PreviewList previewList) {
		if (filter.isPresent()) {
			previewList.applyFilter(filter.get());
		}
	}

    private void decorate(PreviewList activeConversationPreviewList) {

        Collections.sort(activeConversationPreviewList.getItems(), new ConversationPreviewComparator());

        // Previews whose participant cannot be resolved get null participant info but are still
        // refreshed.
        for (ConversationPreview preview : activeConversationPreviewList.getItems()) {
            preview.setParticipantInfo(findParticipantInfo(
                    preview,
                    preview.getConversationId()
            ));
            preview.refresh();
        }
    }

    private ParticipantInfo findParticipantInfo(ConversationPreview conversationPreview, ConversationId conversationId) {
        Optional<ParticipantId> participantId = resolveParticipantId(conversationPreview, conversationId);
        if (participantId.isPresent()) {
            return previewCache.getParticipantInfo(participantId.get());
        } else {
            return null;
        }
    }

    private Optional<ParticipantId> resolveParticipantId(ConversationPreview conversationPreview, ConversationId conversationId) {
        ParticipantId participantId = null;
        // A participant name in the id wins; otherwise only conversations that are neither groups
        // nor without a participant are looked up by the preview's source JID, and the rest stay
        // absent.
        if (conversationId.hasParticipantName()) {
            String participantName = conversationId.getParticipantName();
            participantId = participantResolver.getParticipantByName(participantName);
        } else if (!conversationId.isGroup() && !conversationId.isWithoutParticipant()) {
            participantId = participantResolver.getParticipantByJid(conversationPreview.getSourceId());
        }
        return Optional.fromNullable(participantId);
    }

    /**
     * parent_id is the start timestamp taken in execute, tying all entries of one request
     * together.
     */
    private void log(String text, long parent_id) {
        logger.logTiming("PostLogin", text, parent_id);
    }

	// Entry points used by the job runnable and failure handler created in execute
	public static void dispatchRun(GetActiveConversationsPreviewInteractor interactor,
								   long timestamp, int fromIndex, Deferred deferred) {
		interactor.run(timestamp, fromIndex, deferred);
	}

	public static void dispatchFailure(Deferred deferred, Throwable ex) {
		failDeferred(deferred, ex);
	}

}
