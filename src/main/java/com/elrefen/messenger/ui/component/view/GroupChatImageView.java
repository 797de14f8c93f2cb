/*
 * An AutoImageView for group avatars that draws according to the AvatarRenderInfo's render type.
 * Group chat avatars load a URL, either the main or the secondary one, and use the placeholder
 * drawable when there is no URL. MUC avatars show a ready bitmap, center-cropped. avatarSize
 * decides the scaling and whether a placeholder is drawn, so it should be set before setAvatar is
 * called.
 */
package com.elrefen.messenger.ui.component.view;

import com.elrefen.messenger.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrefen.chat.data.avatarrenderInfo.AvatarRenderInfo;
import com.elrefen.chat.data.avatarrenderInfo.GroupAvatarRenderInfo;
import com.elrefen.chat.data.avatarrenderInfo.MUCAvatarRenderInfo;

public class GroupChatImageView extends AutoImageView {

    // 0 for thumbnails, 1 for big avatars
    private int avatarSize = 0;

    public GroupChatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GroupChatImageView(Context context) {
        this(context, null);
    }

    public GroupChatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null avatar sets only the background color; a thumbnail (size 0) keeps whatever image it
     * already had.
     */
    public void setAvatar(AvatarRenderInfo avatar, boolean secondary) {
        if (avatar != null) {
            renderAvatar(avatar, secondary);
        } else {
            setBackgroundColor(getResources().getColor(R.color.group_avatar_background));
            if (avatarSize == 1) {
                setImage(R.drawable.group_avatar_placeholder);
            }
        }
    }

    private void renderAvatar(AvatarRenderInfo avatar, boolean secondary) {
        // Only the two cases below are rendered; any other render type leaves the view unchanged.
        switch (avatar.getRenderType()) {
            case RENDER_GROUP_CHAT_AVATAR:
                renderGroupAvatar((GroupAvatarRenderInfo) avatar, secondary);
                break;
            case RENDER_MUC:
                setImage((MUCAvatarRenderInfo) avatar);
                break;
            default:
                break;
        }
    }

    public int getAvatarSize() {
        return avatarSize;
    }

    public void setAvatarSize(int avatarSize) {
        this.avatarSize = avatarSize;
    }

    /**
     * FIT_XY is applied only to big avatars; thumbnails keep their current scale type.
     */
    private void setImage(int drawableId) {
        setImageResource(drawableId);
        if (avatarSize == 1) {
            setScaleType(ScaleType.FIT_XY);
        }
    }

    private void renderGroupAvatar(GroupAvatarRenderInfo avatar, boolean secondary) {
        String avatarUrl;
        if (secondary) {
            avatarUrl = avatar.getSecondaryUrl();
        } else {
            avatarUrl = avatar.getUrl();
        }

        if (avatarUrl != null) {
            // For example, with avatarSize 1 the thumbnail scale is FIT_CENTER, the full scale
            // CENTER_CROP and scalable is true. At size 0 both scales are FIT_CENTER and scalable
            // is false. Scale types are passed to loadImage as ordinals.
            boolean imagesScalable = true;
            int thumbScaleType = ScaleType.FIT_CENTER.ordinal();
            int scaleType;
            if (avatarSize == 1) {
                scaleType = ScaleType.CENTER_CROP.ordinal();
            } else {
                scaleType = thumbScaleType;
                imagesScalable = false;
            }
            loadImage(avatarUrl, R.drawable.group_avatar_placeholder, thumbScaleType, scaleType,
                    imagesScalable);
        } else {
            setImage(R.drawable.group_avatar_placeholder);
        }
        // The background color is set whether or not a URL existed.
        setBackgroundColor(getResources().getColor(R.color.group_avatar_background));
    }

    private void setImage(MUCAvatarRenderInfo avatar) {
        // MUC bitmaps are always center-cropped, whatever avatarSize is.
        setImageBitmap(avatar.getBitmap());
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
