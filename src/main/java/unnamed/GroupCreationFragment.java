package unnamed;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;

/**
 * The group profile of a group being created.
 */
public class GroupCreationFragment extends GroupProfileDetailFragment {
}
