/*
 * Handles taps on a group's cover image. A cover tap opens a photo view only when the group avatar
 * has a cover URL. An edit tap runs the actions built by CoverMediaActionsFactory, whose take or
 * choose choices are forwarded to an external media callback. The view registers itself as the
 * photo-view callback, and the owner sets the render info and the media callback. Both callbacks
 * must be set before their paths run, because they are called without null checks.
 */
package com.elrefen.messenger.conversations.groupchat.cover;

import com.elrefen.chat.data.avatarrenderInfo.AvatarRenderInfo;
import com.elrefen.chat.data.avatarrenderInfo.GroupAvatarRenderInfo;
import com.elrefen.messenger.datamodel.db.version.MomentPhoto;
import com.elrefen.messenger.ui.component.view.actions.models.OpenPhotoViewActionData;
import com.elrefen.messenger.ui.component.view.actions.models.OpenPhotoViewActionDataBuilder;

import unnamed.CoverMediaActionsFactory;
import unnamed.CoverMediaActionsListener;

import javax.inject.Inject;

public class GroupSummaryCoverPresenter
    implements CoverMediaActionsListener {

  private final CoverMediaActionsFactory coverMediaActionsFactory;
  private MediaActionsCallback mediaActionsCallback;

  private OpenPhotoViewCallback photoViewCallback;
  private GroupAvatarRenderInfo avatarRenderInfo;

  @Inject
  public GroupSummaryCoverPresenter(CoverMediaActionsFactory coverMediaActionsFactory) {
    this.coverMediaActionsFactory = coverMediaActionsFactory;
  }

  public void setPhotoViewCallback(OpenPhotoViewCallback photoViewCallback) {
    this.photoViewCallback = photoViewCallback;
  }

  public void setAvatarRenderInfo(GroupAvatarRenderInfo avatarRenderInfo) {
    this.avatarRenderInfo = avatarRenderInfo;
  }

  /**
   * Taps are silently ignored when there is no cover to show.
   */
  public void onCoverClicked() {
    if (hasCoverPhoto()) {
      openCoverPhoto();
    }
  }

  public void onEditCoverClicked() {
    // Builds the actions with this presenter as listener, so the take and choose selections come
    // back through the two overrides below.
    coverMediaActionsFactory.create(this).execute();
  }

  @Override
  public void onTakePhotoSelected() {
    mediaActionsCallback.onTakePhotoSelected();
  }

  @Override
  public void onChoosePhotoSelected() {
    mediaActionsCallback.onChoosePhotoSelected();
  }

  public void setMediaActionsCallback(MediaActionsCallback mediaActionsCallback) {
    this.mediaActionsCallback = mediaActionsCallback;
  }

  /**
   * True only for the group-chat render type with at least one URL; it guards openCoverPhoto,
   * which reads avatarRenderInfo without its own null check.
   */
  private boolean hasCoverPhoto() {
    return (avatarRenderInfo != null &&
        avatarRenderInfo.getRenderType() == AvatarRenderInfo.RenderType.RENDER_GROUP_CHAT_AVATAR) &&
        (avatarRenderInfo.getSecondaryUrl() != null || avatarRenderInfo.getUrl() != null);
  }

  private void openCoverPhoto() {
    // The secondary URL fills the first three photo slots and the primary URL the fourth; either
    // may be null, since hasCoverPhoto requires only one of them.
    MomentPhoto coverPhoto = new MomentPhoto(
        avatarRenderInfo.getSecondaryUrl(),
        avatarRenderInfo.getSecondaryUrl(),
        avatarRenderInfo.getSecondaryUrl(),
        avatarRenderInfo.getUrl()
    );
    OpenPhotoViewActionData data = new OpenPhotoViewActionDataBuilder(coverPhoto, null,
        OpenPhotoViewActionData.Config.ALL_VISIBLE).build();
    photoViewCallback.openPhotoView(data);
  }

  public interface MediaActionsCallback {
    void onTakePhotoSelected();

    void onChoosePhotoSelected();
  }

  interface OpenPhotoViewCallback {
    void openPhotoView(OpenPhotoViewActionData data);
  }
}
