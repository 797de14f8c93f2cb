/*
 * Draws a text chat bubble whose background and alignment depend on whether the message is the
 * user's own and whether the chat is a group. The constructor finds the body and timestamp views
 * and routes body clicks to the bubble; applyLayout sets the background, resets the RelativeLayout
 * rules, and fills the timestamp and the text. A shown timestamp also adds a blank span of its
 * width to the end of the body. textFormatter and linkifier must be set before applyLayout runs.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.view.ChatActivity;
import com.elrefen.messenger.ui.component.view.EndPaddingTextView;

import java.util.List;

import unnamed.BaseChatBubble;
import unnamed.ConversationMessage;
import unnamed.MessagePart;
import unnamed.MessageTextFormatter;
import unnamed.RichConversationMessage;
import unnamed.TextLinkifier;

public class ChatBubble extends BaseChatBubble {

    private EndPaddingTextView bodyText;
    private TextView timestampView;
    private Drawable levelBackground;
    private Drawable defaultBackground;

    public ChatBubble(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews();
        setupClickListener();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.chat_bubble;
    }

    private void bindViews() {
        this.bodyText = (EndPaddingTextView) findViewById(R.id.tv_chat_text);
        this.timestampView = (TextView) findViewById(R.id.tv_chat_timestamp);
    }

    private void setupClickListener() {
        // Forwards body taps to the bubble's performClick, so a click listener set on the bubble
        // also fires when the text is tapped.
        this.bodyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    public void setBodyTouchListener(OnTouchListener listener) {
        bodyText.setOnTouchListener(listener);
    }

    public void setBodyLongClickListener(OnLongClickListener listener) {
        bodyText.setOnLongClickListener(listener);
    }

    @Override
    protected void applyLayout() {
        super.applyLayout();
        this.levelBackground = getResources().getDrawable(R.drawable.chat_bubble_image_logic_background_selector);
        levelBackground.setLevel(1);
        this.defaultBackground = getResources().getDrawable(R.drawable.background_chat_bubble_balloon_received);

        // Only the user's own bubble gets the level drawable, which starts at level 1. In a group
        // chat the background goes on the container, otherwise on the body text.
        Drawable bubbleBackground = viewModel.isFromMe() ? levelBackground : defaultBackground;
        if (viewModel.isGroup()) {
            containerView.setBackgroundDrawable(bubbleBackground);
        } else if (bodyText != null) {
            bodyText.setBackgroundDrawable(bubbleBackground);
            setTouchDelegate(bodyText.getTouchDelegate());
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        // Passing 0 removes a rule, so alignment left by an earlier applyLayout on the same params
        // cannot mix with the rules added below; a bubble first laid out as received would
        // otherwise keep RIGHT_OF the avatar when laid out as sent.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        lp.addRule(RelativeLayout.ALIGN_TOP, 0);

        if (viewModel.isFromMe()) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_chat_contact_avatar);
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_chat_contact_avatar);
        }

        setLayoutParams(lp);
        updateTimestamp();
        updateText();
    }

    private void updateTimestamp() {
        if (viewModel.isShowTimestamp()) {
            timestampView.setVisibility(View.VISIBLE);
            timestampView.setText(viewModel.getTimestamp());
        } else {
            timestampView.setVisibility(View.GONE);
        }
    }

    public MessageTextFormatter textFormatter;
    public TextLinkifier linkifier;

    private void updateText() {
        // Rich messages are built from their parts by textFormatter; any other message uses its
        // raw body.
        ConversationMessage message = viewModel.getMessage();
        CharSequence body;

        if (message instanceof RichConversationMessage) {
            List<MessagePart> messageParts= ((RichConversationMessage)message).getMessageParts();
            body= textFormatter.format(messageParts);
        } else {
            body= message.getBody();
        }

        setText(body);
    }

    private void setText(CharSequence message) {
        SpannableStringBuilder text = new SpannableStringBuilder(message);
        if (viewModel.isShowTimestamp()) {
            appendTimestamp(text);
        }

        bodyText.setText(text);
        linkifier.addLinks(bodyText, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        // LinkMovementMethod makes the link spans respond to taps.
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendTimestamp(SpannableStringBuilder text) {
        // The span arguments are evaluated after append, so they cover the new trailing space: for
        // a body of "Hi" the length becomes 3 and the span covers index 2 to 3.
        text.append(" ")
                .setSpan(new SpacerSpan(measureTimestampWidth()),
                        text.length() - 1,
                        text.length(),
                        Spanned.SPAN_MARK_POINT);
    }

    private int measureTimestampWidth() {
        Paint paint = timestampView.getPaint();
        // The float width is truncated before both paddings are added: 40.7 with 6 left and 6
        // right gives 52.
        int width = (int) paint.measureText(viewModel.getTimestamp());
        return width + timestampView.getPaddingLeft() + timestampView.getPaddingRight();
    }

    @Override
    protected void setBackgroundLevel(int level) {
        // Only changes the user's own bubble drawable; levelBackground is null until applyLayout
        // has run.
        levelBackground.setLevel(level);
    }

    @Override
    public TextView getTextView() {
        return bodyText;
    }

    /**
     * Takes its width in line layout but draws nothing, leaving a blank gap.
     */
    static class SpacerSpan extends ReplacementSpan {
        private final int width;

        public SpacerSpan(int timestampWidth) {
            super();
            this.width = timestampWidth;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            // draw nothing
        }
    }

    /**
     * The context must be a ChatActivity, or the cast throws ClassCastException.
     */
    @Override
    public void attachToActivity(Context activity) {
        ((ChatActivity) activity).getComponent(ChatActivity.BubbleInjector.class).injectView(this);
    }
}
