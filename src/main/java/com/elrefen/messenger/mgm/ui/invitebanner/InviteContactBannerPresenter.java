/*
 * Drives an invite banner for a contact in a conversation. loadContact fetches the contact's
 * banner info asynchronously, keeps it only when enabled, and then tells any conversation banner
 * that an invite is available. attachView reads that stored info to build the text for the view.
 * inviteContact tracks the invite, notifies the conversation banner and schedules an auto-hide.
 * dismissBanner records the dismissal for the contact and slides the view away.
 */
package com.elrefen.messenger.mgm.ui.invitebanner;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.mgm.domain.InviteSource;

import unnamed.Callbacks;
import unnamed.Contact;
import unnamed.ConversationInviteBanner;
import unnamed.InviteBannerInfo;
import unnamed.InviteBannerInfoLoader;
import unnamed.InviteBannerStorage;
import unnamed.InviteTracker;

public class InviteContactBannerPresenter {

	public interface BannerScreen {

		void scheduleAutoHide(int milis);

		void dismissAnimated();

		void show();

		void hide();

		void setBannerViewModel(BannerViewModel bannerViewModel);
	}

	private BannerScreen view;
	private Optional<ConversationInviteBanner> conversationBanner;
	private InviteBannerInfo contactInfo;
	private Contact contact;
	private final InviteBannerInfoLoader contactLoader;
	private final InviteTracker inviteTracker;
	private final InviteBannerStorage bannerStorage;

	public InviteContactBannerPresenter(InviteBannerInfoLoader contactLoader, InviteTracker inviteTracker, InviteBannerStorage bannerStorage) {
		this.contactLoader = contactLoader;
		this.inviteTracker = inviteTracker;
		this.bannerStorage = bannerStorage;
	}

	public void setConversationBanner(ConversationInviteBanner conversationBanner) {
		this.conversationBanner = Optional.fromNullable(conversationBanner);
	}

	public void clearConversationBanner() {
		this.conversationBanner = Optional.absent();
	}

	public void attachView(BannerScreen view) {
		this.view = view;
		updateViewModel();
	}

	public void loadContact(Contact contact) {
		this.contact = contact;
		contactLoader.load(contact.getId(), contact.getName())
			.done(new Callbacks.SuccessCallback<InviteBannerInfo>() {

				public void onSuccess(InviteBannerInfo contactInfo) {
					// Disabled info is dropped, which leaves any earlier contactInfo in place and
					// sends no availability notice.
					if (contactInfo.isEnabled()) {
						InviteContactBannerPresenter.this.contactInfo = contactInfo;
						if (conversationBanner.isPresent()) {
							conversationBanner.get().onInviteAvailable();
						}
					}
				}
			});
	}

	public void showBanner() {
		view.show();
	}

	public void hideBanner() {
		view.hide();
	}

	void inviteContact() {
		inviteTracker.trackInvite(InviteSource.CONVERSATION, contactInfo.getInviteeId().get());
		if (conversationBanner.isPresent()) {
			conversationBanner.get().onContactInvited();
		}
		// The banner slides away 2000 ms after the invite is tracked.
		view.scheduleAutoHide(2000);
	}

	void dismissBanner() {
		// The dismissal is stored under the contact id before the view animates out.
		bannerStorage.setBannerDismissed(contact.getId());
		view.dismissAnimated();
	}

	private void updateViewModel() {
		BannerViewModel viewModel = new BannerViewModel(contactInfo.getBannerText());
		view.setBannerViewModel(viewModel);
	}
}
