package com.elrefen.messenger.global.novum.ui.viewmodel;

import com.elrefen.messenger.global.novum.domain.model.LoginStep;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the login step reached; the screen follows it.
 */
public class StartViewModel {

    /**
     * Replays the latest step to each new observer. Until the first step is set, it emits nothing.
     */
    public final BehaviorSubject<LoginStep> loginStep = BehaviorSubject.create();
}
