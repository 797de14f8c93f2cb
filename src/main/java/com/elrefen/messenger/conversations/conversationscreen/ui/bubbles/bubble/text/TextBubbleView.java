/*
 * Renders a chat text bubble: the message body, an optional sender line, an optional reply icon,
 * and a timestamp that can be replaced by a loading placeholder. onBindViews runs its updates in a
 * fixed order, each reading the bound TextBubbleViewModel. The timestamp width measured from the
 * model feeds the body and sender-line bindings and decides where the timestamp is anchored. Long
 * presses on the body run the model's tertiary action and mark the view through a tag. The static
 * handle and run methods expose private handlers as entry points.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.TextBubbleViewModel;
import com.elrefen.messenger.ui.component.view.EndPaddingTextView;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import unnamed.BaseBubbleView;
import unnamed.BodyLongClickListeners;
import unnamed.BodyTouchListeners;
import unnamed.CommandClickListeners;
import unnamed.LoadingAnimator;
import unnamed.TimestampSink;

public class TextBubbleView extends BaseBubbleView implements TimestampSink {

    private final LoadingAnimator loadingAnimator = new LoadingAnimator();
    private EndPaddingTextView bodyView;
    protected TextView timestampView;
    private ImageView replyIcon;
    private EndPaddingTextView bodyDetailView;
    /**
     * This flag guards attachLoadingAnimation, so the animator is attached to this view once,
     * however many times the bubble is bound.
     */
    private boolean attached;

    public TextBubbleView(Context context) {
        this(context, null);
    }

    public TextBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.chat_bubble_text;
    }

    private void findViews() {
        bodyView = (EndPaddingTextView) findViewById(R.id.tv_body);
        timestampView = (TextView) findViewById(R.id.tv_timestamp);
        replyIcon = (ImageView) findViewById(R.id.iv_reply);
        bodyDetailView = (EndPaddingTextView) findViewById(R.id.tv_body_detail);
    }

    @Override
    protected void onBindViews() {
        super.onBindViews();

        updateReply();
        updateTimestampState();
        updateBody();
        updateBodyDetail();
    }

    private void updateTimestampState() {
        // Attaching runs before either branch, so start and stop are never reached before attach.
        attachLoadingAnimation();
        if (getViewModel().isForwardable()) {
            timestampView.setText("...");
            timestampView.setVisibility(View.VISIBLE);
            updateTimestampAlignment();
            loadingAnimator.start();
        } else {
            loadingAnimator.stop();
            updateTimestampText();
        }
    }

    private void attachLoadingAnimation() {
        if (!attached) {
            attached = true;
            loadingAnimator.attach(this);
        }
    }

    @Override
    protected void setTransparencyLevel(int transparencyLevel) {
        super.setTransparencyLevel(transparencyLevel);

        // withAlpha keeps each text color's RGB and replaces only its alpha, so transparencyLevel
        // is read as 0 to 255.
        bodyView.setTextColor(bodyView.getTextColors().withAlpha(transparencyLevel));
        timestampView.setTextColor(timestampView.getTextColors().withAlpha(transparencyLevel));
        bodyDetailView.setTextColor(bodyDetailView.getTextColors().withAlpha(transparencyLevel));
    }

    @Override
    public TextBubbleViewModel getViewModel() {
        return (TextBubbleViewModel) super.getViewModel();
    }

    private void setClickCommand(View view, final ActionCommand command) {
        view.setOnClickListener(CommandClickListeners.create(command));
    }

    private static void executeCommand(ActionCommand command, View view) {
        if (command != null) {
            command.execute();
        }
    }

    private void updateReply() {
        if (getViewModel().isEdited()) {
            replyIcon.setVisibility(View.VISIBLE);
            setClickCommand(replyIcon, getViewModel().getSecondaryAction());
        } else {
            replyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * RelativeLayout keeps one anchor per verb, so calling this again with the same verb replaces
     * the earlier anchor rather than stacking rules; this is what lets a rebind re-anchor the
     * timestamp.
     */
    protected void addLayoutRule(View timestampView, int verb, int anchor) {
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) timestampView.getLayoutParams();
        layout.addRule(verb, anchor);
        timestampView.setLayoutParams(layout);
    }

    private void updateTimestampText() {
        String timestamp = getViewModel().getTimestamp();
        if (timestamp != null) {
            timestampView.setVisibility(View.VISIBLE);
            timestampView.setText(timestamp);
            updateTimestampAlignment();
        } else {
            timestampView.setVisibility(View.GONE);
        }
    }

    private void updateTimestampAlignment() {
        final int timestampBottomAnchor;
        final int timestampRightAnchor;

        // There are three layouts. Without a sender name, the bottom and right anchors go to the
        // body. With a sender name, the bottom follows the sender line, and the right edge follows
        // the sender line when isBodyTooWide holds, otherwise the body. Example: body 100 px,
        // sender 60 px and timestamp 50 px (padding included) gives 100 < 110, so both anchors go
        // to the sender line. A non-null empty name still takes the sender branch.
        if (getViewModel().getSenderName() != null) {
            if (isBodyTooWide()) {
                timestampBottomAnchor = R.id.tv_body_detail;
                timestampRightAnchor = R.id.tv_body_detail;
            } else {
                timestampBottomAnchor = R.id.tv_body_detail;
                timestampRightAnchor = R.id.ll_bubble_body;
            }
        } else {
            timestampBottomAnchor = R.id.ll_bubble_body;
            timestampRightAnchor = R.id.ll_bubble_body;
        }

        addLayoutRule(timestampView, RelativeLayout.ALIGN_BOTTOM, timestampBottomAnchor);
        addLayoutRule(timestampView, RelativeLayout.ALIGN_RIGHT, timestampRightAnchor);
    }

    private void updateBody() {
        final int timestampTextWidth = getTimestampTextWidth();
        getViewModel().bind(bodyView, timestampTextWidth);
        updateBodyListeners();
    }

    private void updateBodyListeners() {
        OnTouchListener onTouchListener = null;
        OnLongClickListener onLongClickListener = null;

        if (getViewModel().getTertiaryAction() != null) {
            onTouchListener = BodyTouchListeners.create();
            onLongClickListener = BodyLongClickListeners.create(this);
        }

        bodyView.setOnTouchListener(onTouchListener);
        bodyView.setOnLongClickListener(onLongClickListener);
    }

    private static boolean onBodyTouch(View view, MotionEvent event) {
        // Each new press resets the action_bar tag to false. Returning false leaves the event to
        // the view's normal handling, so long-press detection still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setTag(R.id.action_bar, false);
        }
        return false;
    }

    private boolean onBodyLongClick(View view) {
        // Runs the tertiary action, then tags the view true so this press is marked as a long
        // click; returning true consumes it.
        getViewModel().getTertiaryAction().execute();
        view.setTag(R.id.action_bar, true);
        return true;
    }

    private void updateBodyDetail() {
        final String senderName = getViewModel().getSenderName();
        // A null or empty name hides the sender line. Otherwise the line gets the name, the
        // timestamp width as end padding, and a click that runs the primary action.
        if ((senderName == null) || (senderName.isEmpty())) {
            bodyDetailView.setVisibility(GONE);
        } else {
            bodyDetailView.setVisibility(VISIBLE);
            bodyDetailView.setTextWithEndPadding(senderName, getTimestampTextWidth());
            setClickCommand(bodyDetailView, getViewModel().getPrimaryAction());
        }
    }

    private boolean isBodyTooWide() {
        // True when the measured body is narrower than the sender width and timestamp width
        // combined.
        return getBodyTextWidth() < getBodyDetailTextWidth() + getTimestampTextWidth();
    }

    private int getBodyTextWidth() {
        return (int) bodyView.getPaint().measureText(getViewModel().getBody());
    }

    private int getTimestampTextWidth() {
        // The result is the measured text width plus left padding; for example, 42 px of text and
        // 8 px of padding give 50. A null timestamp counts as 0, so callers reserve nothing for
        // it.
        return getViewModel().getTimestamp() != null ?
                (int) timestampView.getPaint().measureText(getViewModel().getTimestamp()) + timestampView.getPaddingLeft()
                : 0;
    }

    private int getBodyDetailTextWidth() {
        return getViewModel().getSenderName() != null ?
                (int) bodyDetailView.getPaint().measureText(getViewModel().getSenderName()) + bodyDetailView.getPaddingRight()
                : 0;
    }

    @Override
    public void setTimestampText(CharSequence text) {
        timestampView.setText(text);
    }

    @Override
    public void setEllipsisTextVisibility(int visibility) {}

    public static boolean handleLongClick(TextBubbleView view, View v) {
        return view.onBodyLongClick(v);
    }

    /**
     * Delegates to executeCommand, which skips a null command; the view is unused.
     */
    public static void runCommand(ActionCommand command, View view) {
        executeCommand(command, view);
    }

    public static boolean handleBodyTouch(View view, MotionEvent event) {
        return onBodyTouch(view, event);
    }
}
