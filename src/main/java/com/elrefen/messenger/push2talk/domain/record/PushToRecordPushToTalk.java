package com.elrefen.messenger.push2talk.domain.record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the PushToRecordAudio used by the push-to-talk chat bar.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PushToRecordPushToTalk {
}
