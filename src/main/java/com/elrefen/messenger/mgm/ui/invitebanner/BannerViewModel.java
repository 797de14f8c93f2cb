/*
 * Immutable holder for the banner text, which may be absent.
 */
package com.elrefen.messenger.mgm.ui.invitebanner;

import com.elrefen.commons.base.Optional;

class BannerViewModel {
	private final Optional<String> text;

	BannerViewModel(Optional<String> text) {
		this.text = text;
	}

	public Optional<String> getText() {
		return text;
	}

}
