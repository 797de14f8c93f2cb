/*
 * Loads sounds through the interactor and shows them in a weakly held panel view, passing sound
 * selections on to an optional listener taken from the chat bar data. attachView stores the view
 * and the panel data, shows progress and starts the asynchronous load. On success the sounds go to
 * the view, on failure an error is shown, and a completion handler hides progress. onStop only
 * drops the view, so the panel data stays in place.
 */
package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.soundstickers.presenter;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.push2talk.domain.SoundAndFilterCollection;
import com.elrefen.messenger.push2talk.domain.filter.FilterType;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.common.GetSoundsAndFiltersException;
import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData;

import java.lang.ref.WeakReference;

import unnamed.FinallyCallbacks;
import unnamed.FailureCallbacks;
import unnamed.Sound;
import unnamed.SoundAndFilterInteractor;
import unnamed.SoundStickersItemListener;
import unnamed.SoundStickersPanelData;
import unnamed.SuccessCallbacks;

public class SoundStickersPanelPresenter implements SoundStickersItemListener {

	public interface SoundsStickerPanelView {
		void setSounds(Sound[] sounds, SoundStickersItemListener listener);

		void showProgress();

		void hideProgress();

		void showError();
	}

	/**
	 * These are the requested filter types; only the sounds from the result are used here.
	 */
	private static final FilterType[] DEFAULT_FILTER_TYPES = new FilterType[] { FilterType.none, FilterType.pitch };

	private WeakReference<SoundsStickerPanelView> viewRef;
	private final SoundAndFilterInteractor interactor;
	private SoundStickersPanelData soundStickersData;

	public SoundStickersPanelPresenter(SoundAndFilterInteractor interactor) {
		this.interactor = interactor;
		// Starts with an empty reference, so getView returns null rather than throwing if it is
		// called before attachView.
		viewRef = new WeakReference<SoundStickersPanelPresenter.SoundsStickerPanelView>(null);
	}

	public void attachView(SoundsStickerPanelView view, ChatBarData model) {
		viewRef = new WeakReference<SoundStickersPanelPresenter.SoundsStickerPanelView>(view);
		// onSoundSelected reads this data, so attachView must have run before any selection
		// arrives.
		soundStickersData = model.getSoundStickersPanelData();
		showLoading();
		loadSoundsAndFilters();
	}

	public void onStop() {
		releaseView();
	}

	@Override
	public void onSoundSelected(Sound sound) {
		// When no listener is present, the selection is dropped with no effect.
		if (soundStickersData.getSoundStickerListener().isPresent()) {
			soundStickersData.getSoundStickerListener().get().onSoundSelected(sound);
		}
	}

	private void loadSoundsAndFilters() {
		interactor.getSoundsAndFilters(DEFAULT_FILTER_TYPES)
			.done(new SuccessCallbacks.Handler<SoundAndFilterCollection>(getView()) {
			
		    	@Override
		    	public void handleSuccess(SoundAndFilterCollection result) {
		    		applySounds(result);
		    	}
		    })
		    .fail(new FailureCallbacks.Handler<GetSoundsAndFiltersException>(getView()) {
				
				@Override
				public void handleFailure(GetSoundsAndFiltersException reason) {
					showError();
				}
			}).always(new FinallyCallbacks.Handler<SoundAndFilterCollection, GetSoundsAndFiltersException>(getView()) {

				@Override
				public void handleComplete(Promise.State state, SoundAndFilterCollection value, GetSoundsAndFiltersException reason) {
					// Progress is hidden in the always handler, which receives the final
					// Promise.State, instead of being repeated in the success and failure
					// handlers.
					hideLoading();
				}
			});
	}

	private void releaseView() {
		if (viewRef != null) {
			viewRef.clear();
			viewRef = null;
		}
	}

	private void showError() {
		if (isViewAttached()) {
			getView().showError();
		}
	}

	private void applySounds(SoundAndFilterCollection result) {
		if (isViewAttached()) {
			getView().setSounds(result.getSounds(), this);
		}
	}

	private boolean isViewAttached() {
		return (viewRef != null) && (viewRef.get() != null);
	}

	private SoundsStickerPanelView getView() {
		return viewRef.get();
	}

	private void showLoading() {
		if (isViewAttached()) {
			getView().showProgress();
		}
	}

	private void hideLoading() {
		if (isViewAttached()) {
			getView().hideProgress();
		}
	}

}
