package unnamed;

import android.content.Context;

import com.elrefen.commons.base.Optional;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;

import javax.inject.Inject;

/**
 * Loads the invite banner of a contact: enabled unless the user dismissed it for that contact,
 * inviting the contact by its id, with a text naming it.
 */
public class InviteBannerInfoLoader {

    private final Context context;
    private final InviteBannerStorage storage;
    private final DeferredFactory deferredFactory;

    @Inject
    public InviteBannerInfoLoader(@ForApplication Context context, InviteBannerStorage storage,
            DeferredFactory deferredFactory) {
        this.context = context;
        this.storage = storage;
        this.deferredFactory = deferredFactory;
    }

    public Promise<InviteBannerInfo, Exception, Void> load(String contactId, String contactName) {
        // Resolved before it is returned; the storage read runs on the calling thread.
        Deferred<InviteBannerInfo, Exception, Void> deferred = deferredFactory.create();
        // A null contact id disables the banner and skips the storage lookup; the text is still
        // built, with contactName as given.
        deferred.resolve(new InviteBannerInfo(contactId != null && !storage.isBannerDismissed(contactId),
                Optional.fromNullable(contactId),
                Optional.of(context.getString(R.string.invite_banner_text, contactName))));
        return deferred.promise();
    }
}
