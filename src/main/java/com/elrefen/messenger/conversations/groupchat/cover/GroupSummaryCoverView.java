/*
 * Custom layout that shows a group's cover image with an edit control and passes each tap to an
 * injected GroupSummaryCoverPresenter. Each constructor calls init, which inflates the layout,
 * binds the views, attaches listeners and registers this view as the presenter's photo-view
 * callback. Because init dereferences presenter, it must already be injected when the constructor
 * reaches init. Opening a photo starts an OpenPhotoViewTask on the host Activity. The render-info
 * and media-callback setters simply pass their values through to the presenter.
 */
package com.elrefen.messenger.conversations.groupchat.cover;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.elrefen.chat.data.avatarrenderInfo.AvatarRenderInfo;
import com.elrefen.chat.data.avatarrenderInfo.GroupAvatarRenderInfo;
import com.elrefen.chat.data.avatarrenderInfo.MUCAvatarRenderInfo;
import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.view.GroupChatImageView;
import com.elrefen.messenger.ui.component.view.actions.models.OpenPhotoViewActionData;

import unnamed.AlbumsListModule;
import unnamed.BaseInjectableLayout;
import unnamed.ComponentBuilder;
import unnamed.GroupCoverPlaceholderDrawable;
import unnamed.OpenPhotoViewTask;

public class GroupSummaryCoverView extends BaseInjectableLayout
    implements GroupSummaryCoverPresenter.OpenPhotoViewCallback {

  /**
   * Public field filled by injectDependencies; if it stays null, every click and setter here
   * throws.
   */
  public GroupSummaryCoverPresenter presenter;

  private GroupChatImageView avatarImageView;
  private View editCoverContainer;
  private View editIconView;

  private final OnClickListener editCoverClickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      presenter.onEditCoverClicked();
    }
  };

  private final OnClickListener coverClickListener = new OnClickListener() {
    @Override public void onClick(View v) {
      presenter.onCoverClicked();
    }
  };

  public GroupSummaryCoverView(Context context) {
    super(context);
    init(context);
  }

  public GroupSummaryCoverView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public GroupSummaryCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public GroupSummaryCoverView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  @Override
  public void openPhotoView(OpenPhotoViewActionData data) {
    // Casts the context to Activity, so this fails with ClassCastException if the view was
    // inflated from a non-Activity context.
    new OpenPhotoViewTask((Activity) getContext(), data, -1).execute();
  }

  @Override public void injectDependencies(Context context) {
    // Adds an AlbumsListModule for the host Activity to the component, then injects this view,
    // which sets presenter.
    ComponentBuilder.from(context).plus(new AlbumsListModule((Activity) context)).inject(this);
  }

  public void setAvatarRenderInfo(AvatarRenderInfo renderInfo) {
    // The cast throws ClassCastException for any other AvatarRenderInfo subtype; a null value
    // passes through to the presenter.
    presenter.setAvatarRenderInfo((GroupAvatarRenderInfo) renderInfo);
  }

  public void setImage(Bitmap imageData){
    // A null bitmap leaves the current image, placeholder or previous, in place; otherwise the
    // bitmap is wrapped in a MUCAvatarRenderInfo for the image view.
    if (imageData != null) {
      MUCAvatarRenderInfo mucAvatarRenderInfo = new MUCAvatarRenderInfo();
      mucAvatarRenderInfo.setBitmap(imageData);
      avatarImageView.setAvatar(mucAvatarRenderInfo, true);
    }
  }

  public void setExternalActionsCallback(GroupSummaryCoverPresenter.MediaActionsCallback callback) {
    presenter.setMediaActionsCallback(callback);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.group_summary_cover_view, this, true);

    avatarImageView = (GroupChatImageView) findViewById(R.id.iv_group_cover);
    avatarImageView.setAvatarSize(1);
    // The placeholder stays visible until setImage supplies a bitmap.
    avatarImageView.setImageDrawable(new GroupCoverPlaceholderDrawable(context));

    editCoverContainer = findViewById(R.id.rl_edit_cover);
    editIconView = findViewById(R.id.edit_icon);

    initListeners();
    // Once registered, the presenter calls back into openPhotoView when a cover tap finds a photo
    // to show.
    presenter.setPhotoViewCallback(this);
  }

  private void initListeners() {
    setCoverClickListener();
    setEditCoverClickListener();
  }

  private void setEditCoverClickListener() {
    editCoverContainer.setOnClickListener(editCoverClickListener);
  }

  private void setCoverClickListener() {
    avatarImageView.setOnClickListener(coverClickListener);
  }

  public void showEditIcon() {
    editIconView.setVisibility(VISIBLE);
    editCoverContainer.setVisibility(VISIBLE);
  }

  public void hideEditIcon() {
    // INVISIBLE rather than GONE keeps the space these views occupy in the layout.
    editIconView.setVisibility(View.INVISIBLE);
    editCoverContainer.setVisibility(View.INVISIBLE);
  }

}
