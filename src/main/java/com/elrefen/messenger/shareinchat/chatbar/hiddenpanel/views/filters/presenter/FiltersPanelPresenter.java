/*
 * Loads the none and pitch audio filters through the interactor and shows them in a weakly held
 * panel view. attachView registers with the SelectionController, shows progress and starts the
 * asynchronous load. The success handler gives the filters to the view and marks every one
 * selected; the failure handler hides progress and shows an error. onStop unregisters and drops
 * the view, and each view call first checks that the view is still attached.
 */
package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.filters.presenter;

import com.elrefen.messenger.push2talk.domain.PushToTalkItem;
import com.elrefen.messenger.push2talk.domain.SoundAndFilterCollection;
import com.elrefen.messenger.push2talk.domain.filter.FilterType;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.common.GetSoundsAndFiltersException;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import unnamed.AudioFilter;
import unnamed.FailureCallbacks;
import unnamed.ItemSelectionListener;
import unnamed.SelectionController;
import unnamed.SoundAndFilterInteractor;
import unnamed.SuccessCallbacks;

public class FiltersPanelPresenter implements SelectionController.Listener, ItemSelectionListener {

	public interface FiltersPanelView {
		void addItem(PushToTalkItem item);

		void setItems(AudioFilter[] filters, ItemSelectionListener listener);

		void showProgress();

		void hideProgress();

		void clearItems();

		void showError();
	}

	/**
	 * These are the filter types requested on every load, and the sound stickers presenter asks
	 * for the same pair.
	 */
	private static final FilterType[] DEFAULT_FILTER_TYPES = new FilterType[] { FilterType.none, FilterType.pitch };

	/**
	 * Weak, so the presenter does not keep the view alive; it is null before attachView and after
	 * onStop.
	 */
	private WeakReference<FiltersPanelView> viewRef;
	private final SelectionController selectionController;
	private final SoundAndFilterInteractor interactor;

	public FiltersPanelPresenter(SoundAndFilterInteractor interactor, SelectionController selectionController) {
		this.interactor = interactor;
		this.selectionController = selectionController;
	}

	public void attachView(FiltersPanelView view) {
		viewRef = new WeakReference<FiltersPanelView>(view);
		selectionController.register(this);
		showLoading();
		loadSoundsAndFilters();
	}

	public void onStop() {
		selectionController.unregister(this);
		releaseView();
	}

	@Override
	public void onItemSelected(AudioFilter filter) {
		if (isViewAttached()) {
			getView().addItem(filter);
		}
	}

	@Override
	public void onItemDeselected(AudioFilter item) {
		// Only forwards the deselection to the controller; the view is not updated here.
		selectionController.deselect(item);
	}

	private void loadSoundsAndFilters() {
		interactor.getSoundsAndFilters(DEFAULT_FILTER_TYPES)
			.done(new SuccessCallbacks.Handler<SoundAndFilterCollection>(getView()) {
			
		    	@Override
		    	public void handleSuccess(SoundAndFilterCollection result) {
		    		applyFilters(result);
		    		hideLoading();
		    	}
		    })
		    .fail(new FailureCallbacks.Handler<GetSoundsAndFiltersException>(getView()) {
				
				@Override
				public void handleFailure(GetSoundsAndFiltersException reason) {
					hideLoading();
					showError();
					
				}
			});
	}

	private void showLoading() {
		if (isViewAttached()) {
			getView().showProgress();
		}
	}

	private void showError() {
		if (isViewAttached()) {
			// Clears items first, so filters from an earlier successful load are not left beside
			// the error.
			getView().clearItems();
			getView().showError();
		}
	}

	private void hideLoading() {
		if (isViewAttached()) {
			getView().hideProgress();
		}
	}

	private boolean isViewAttached() {
		return (viewRef != null) && (viewRef.get() != null);
	}

	private FiltersPanelView getView() {
		return viewRef.get();
	}

	private void applyFilters(SoundAndFilterCollection result) {
		if (isViewAttached()) {
			getView().setItems(result.getFilters(), this);
			// Every loaded filter, not a subset, is marked selected in the controller after the
			// view has received the list.
			selectionController.setSelectedItems(Arrays.asList(result.getFilters()));
		}
	}

	private void releaseView() {
		if (viewRef != null) {
			viewRef.clear();
			viewRef = null;
		}
	}

}
