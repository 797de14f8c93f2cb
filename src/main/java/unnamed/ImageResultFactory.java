package unnamed;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;

/**
 * What is done with an image chosen for a group's cover: the profile shows it and keeps it.
 */
public final class ImageResultFactory {

    private ImageResultFactory() {
    }

    public static ImageChooser.ImageResult create(GroupProfileDetailFragment fragment) {
        // The fragment is held until an image comes back.
        return image -> GroupProfileDetailFragment.applyCover(fragment, image);
    }
}
