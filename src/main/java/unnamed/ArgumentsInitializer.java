package unnamed;

import android.os.Bundle;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.domain.GroupCreationData;
import com.elrefen.messenger.conversations.groupchat.domain.GroupData;
import com.elrefen.messenger.conversations.groupchat.profile.domain.GroupInfoData;

/**
 * Hands the group profile the group its arguments hold ("model"): one being created, or an
 * existing one. The presenter's mode, once it has one, decides; before, the group's own.
 */
public class ArgumentsInitializer {

    public void initialize(Bundle arguments, GroupData.Mode mode, Callback callback) {
        // "model" must be present and hold a GroupData.
        GroupData data = (GroupData) arguments.getSerializable("model");
        // A mode from the presenter wins over the group's own. With a non-creation mode the data
        // goes to loadInfoData, so it must then be a GroupInfoData or the cast throws.
        if ((mode == null ? data.getMode() : mode) == GroupData.Mode.CREATION) {
            callback.loadCreationData((GroupCreationData) data);
        } else {
            callback.loadInfoData((GroupInfoData) data);
        }
    }

    public interface Callback {
        void loadCreationData(GroupCreationData creationData);

        void loadInfoData(GroupInfoData groupInfoData);
    }
}
