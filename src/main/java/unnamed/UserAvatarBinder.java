/*
 * Stream consumer that sets the Avatar captured at construction on each User element, so every
 * user receives the same avatar object.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.participants.domain.Avatar;
import com.elrefen.messenger.users.domain.User;

public final class UserAvatarBinder implements Consumer {
    private final Avatar avatar;

    public UserAvatarBinder(Avatar avatar) {
        this.avatar = avatar;
    }

    public final void accept(Object obj) {
        ((User) obj).setAvatar(this.avatar);
    }
}
