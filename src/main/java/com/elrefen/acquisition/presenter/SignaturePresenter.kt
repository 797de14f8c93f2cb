/*
 * Drives a signature screen: on creation it loads the signer's name into the view, and on submit
 * it tracks the button click, saves the drawn bitmap and moves to the next step. The view is a
 * nullable property, so every call to it is a safe call and is skipped while no view is attached,
 * including calls from the asynchronous callbacks. When loading or saving fails, the generic error
 * feedback is passed on together with a function that re-runs the failed action.
 */
package com.elrefen.acquisition.presenter

import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import com.elrefen.acquisition.R
import com.elrefen.acquisition.Navigator
import com.elrefen.acquisition.domain.GetSignatureMetadata
import com.elrefen.acquisition.domain.SaveSignature
import com.elrefen.acquisition.view.Feedback
import com.elrefen.acquisition.view.action.CheckFlowExpiration
import com.elrefen.acquisition.view.action.OpenFAQsActionCommand
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.always
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.statistics.analytics.AcquisitionAnalyticsTracker
import javax.inject.Inject

class SignaturePresenter @Inject constructor(
        private val navigator: Navigator,
        private val saveSignature: SaveSignature,
        private val feedback: Feedback,
        private val checkFlowExpiration: CheckFlowExpiration,
        private val getSignatureMetadata: GetSignatureMetadata,
        private val resourceProvider: ResourceProvider,
        private val acquisitionAnalyticsTracker: AcquisitionAnalyticsTracker,
        val openFAQsActionCommand: OpenFAQsActionCommand
) {

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showSaving()
        fun enableSignature()
        fun showInvalidSignature()
        fun getSignatureBitmap(): Bitmap
        fun isSaving(): Boolean
        fun showSignerName(name: String)
        fun resetSignatureView()
    }

    /**
     * Set by the attached screen; while it is null, loading, saving and navigation still run, but
     * no view updates happen.
     */
    var view: View? = null

    fun clearSignature() {
        view?.resetSignatureView()
    }

    fun onCreate() {
        view?.showLoading()
        getSignatureMetadata.execute().done {
            view?.showSignerName(it.signerName)
        }.fail {
            // onCreate itself is passed as the retry action, so a repeat starts the whole sequence
            // again, including showLoading.
            showFeedback(retryWith = this::onCreate, finish = null)
        }.always { _, _, _ ->
            view?.hideLoading()
        }
    }

    fun checkFlowExpiration() {
        checkFlowExpiration.execute()
    }

    fun onSubmitSignature() {
        val eventLabel = resourceProvider.getString(R.string.signature_sign_button)
        acquisitionAnalyticsTracker.trackButtonClick(eventLabel)

        val signatureBitmap = view?.getSignatureBitmap()
        // A save already in progress, or a null bitmap because no view is attached, is reported as
        // an invalid signature instead of starting a second save.
        if (view?.isSaving() == true || signatureBitmap == null) {
            view?.showInvalidSignature()
            return
        }
        view?.showSaving()
        saveSignature.execute(signatureBitmap)
                .done { _ ->
                    view?.enableSignature()
                    navigator.navigateToNextStep()
                }.fail { onSaveSignatureFailure() }
    }

    private fun onSaveSignatureFailure() {
        val saveSignatureAction = feedback.genericError()
        // The finish action is bound to the enableSignature of the view attached at this moment,
        // or is null when no view is attached.
        MediaSessionCompat.a(saveSignatureAction, ::onSubmitSignature, view?.let { it::enableSignature })
    }

    // Shows the generic error feedback with optional retry and finish actions.
    private fun showFeedback(
            retryWith: (() -> Unit)?,
            finish: (() -> Unit)?
    ) {
        MediaSessionCompat.a(feedback.genericError(), retryWith, finish)
    }

}
