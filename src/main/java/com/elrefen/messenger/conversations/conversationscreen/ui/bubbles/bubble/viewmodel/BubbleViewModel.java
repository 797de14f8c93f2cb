/*
 * Holds the display state shared by bubble view models: a title, an optional detail line, and
 * selected and highlighted flags, each read and written through plain accessors. The two
 * has-checks treat a null string and an empty one alike, so callers can test them before showing
 * either line.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel;

public abstract class BubbleViewModel {
    private String title;
    private String titleDetail;
    private boolean selected;
    private boolean highlighted;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public String getTitleDetail() {
        return this.titleDetail;
    }

    public void setTitleDetail(String titleDetail) {
        this.titleDetail = titleDetail;
    }

    public boolean hasTitleDetail() {
        return this.titleDetail != null && !this.titleDetail.isEmpty();
    }

    public boolean hasTitle() {
        return this.title != null && !this.title.isEmpty();
    }
}
