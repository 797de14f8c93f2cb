/*
 * Builds user feedback objects (toasts, snackbars, dialogs and tool tips) from the injected
 * Context. Most methods create a new object per call. Tool tips differ: one instance is kept in a
 * field and retargeted on later calls, so callers share it.
 */
package com.elrefen.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import unnamed.FeedbackDialog;
import unnamed.FeedbackSnackbar;
import unnamed.FeedbackToast;
import unnamed.ToolTip;

/**
 * This class is stateful: it reuses the last tool tip it created.
 */
public class FeedbackProvider {

    private Context context;
    /**
     * Null until the first showToolTip call; afterwards it is the single tool tip that every later
     * call reuses.
     */
    private ToolTip toolTip;

    @Inject
    public FeedbackProvider(Context context) {
        this.context = context;
    }

    public Toast makeToast(int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public FeedbackSnackbar makeSnackbarForResId(View parent, int resId) {
        return new FeedbackSnackbar(parent, resId);
    }

    public FeedbackSnackbar makeSnackbarForText(View parent, String text) {
        return new FeedbackSnackbar(parent, text);
    }

    public FeedbackSnackbar makeActivitySnackbar(int resId) {
        // Only works when the injected Context is an Activity; any other Context makes this cast
        // throw ClassCastException. The snackbar is anchored to the activity's root content view.
        return new FeedbackSnackbar(((Activity) context).findViewById(android.R.id.content), resId);
    }

    public FeedbackToast makeFeedbackToast(int resId) {
        return new FeedbackToast(context, resId);
    }

    public FeedbackToast makeFeedbackToastForText(String text) {
        return new FeedbackToast(context, text);
    }

    public FeedbackDialog makeFeedbackDialog() {
        return new FeedbackDialog(context);
    }

    /**
     * The first call creates the tool tip. Later calls hide it if it is showing, then move it to
     * the new anchor and text. It is returned without being shown, so the caller must display it.
     */
    public ToolTip showToolTip(View anchor, CharSequence text) {
        if (toolTip == null) {
            toolTip = new ToolTip(context, anchor, text);
        } else {
            if (toolTip.isShowing()) {
                toolTip.hide();
            }
            toolTip.setAnchorView(anchor);
            toolTip.setText(text);
        }

        return toolTip;
    }

    public ToolTip showToolTipForResId(View anchor, int resId) {
        // Resolves the string resource through the Context, then follows the same create-or-reuse
        // path as showToolTip.
        return showToolTip(anchor, context.getString(resId));
    }

}
