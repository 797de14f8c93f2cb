/*
 * Abstract phone entry that combines an optional parsed number with its type info and its local,
 * verified and preferred flags. Subclasses supply the raw, MSISDN, international and local forms.
 * The base class derives the display text, the Jid and, through the formatter, the formatted
 * number and the number type. The formatted number, number type and Jid are computed once on first
 * use and cached in fields.
 */
package com.elrefen.messenger.cloudcontacts.domain.phone;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.elrefen.commons.base.Optional;
import com.elrefen.xmpp.data.Jid;

import unnamed.ObjectUtils;
import unnamed.PhoneFormatter;
import unnamed.PhoneNumberModel;
import unnamed.PhoneNumberTypes;
import unnamed.PhoneTypeInfo;

public abstract class Phone {

	/**
	 * Formatter used to format the number and to resolve its number type.
	 */
	private final PhoneFormatter formatter;
	public final boolean isLocal;
	private final PhoneTypeInfo typeInfo;
	private final boolean isVerified;
	private String formattedNumber;
	private PhoneNumberTypes.NumberType numberType;
	private Jid jid;

	/**
	 * Public and non-final, so it can be swapped after construction. The cached formatted number
	 * and number type are not recomputed when that happens.
	 */
	public Optional<PhoneNumberModel.Entry> phoneNumber;
	private boolean isPreferred;

	public Phone(PhoneFormatter formatter, Optional<PhoneNumberModel.Entry> phoneNumber, PhoneTypeInfo typeInfo, boolean isLocal, boolean isVerified,
	             boolean isPreferred) {
		this.formatter = formatter;
		this.phoneNumber = phoneNumber;
		this.isLocal = isLocal;
		this.typeInfo = typeInfo;
		this.isVerified = isVerified;
		this.isPreferred = isPreferred;
	}

	public abstract String getNumber();

	public abstract String getMsisdnNumber();

	public abstract String getInternationalNumber();

	public String getType() {
		return typeInfo.getType();
	}

	public int getTypeId() {
		return typeInfo.getTypeId();
	}

	public boolean isLocal() {
		return isLocal;
	}

	/**
	 * Falls back to the subclass's local number when there is no parsed entry.
	 */
	public String getDisplayNumber() {
		return phoneNumber.isPresent() ? phoneNumber.get().getText() : getLocalNumber();
	}

	/**
	 * Colours the whole getNumber text, from 0 to its length, in one span.
	 */
	public Spannable getSpannedNumber(int positionStartInList, int textColor) {
		Spannable spannableNumber = new SpannableString(getNumber());
		spannableNumber.setSpan(new ForegroundColorSpan(textColor), 0, spannableNumber.length(), 0);
		return spannableNumber;
	}

	public boolean isVerified() {
		return isVerified;
	}

	/**
	 * Built from the MSISDN plus a fixed domain on first call and cached afterwards, so later
	 * calls return the same Jid.
	 */
	public Jid getJid() {
		if (jid == null) {
			jid = new Jid(getMsisdnNumber() + "@msisdn.messenger.example");
		}
		return jid;
	}

	public Optional<PhoneNumberModel.Entry> getPhoneNumber() {
		return phoneNumber;
	}

	public abstract String getLocalNumber();

	/**
	 * Stays null when there is no formatter or no parsed number. While it is null, the formatting
	 * is attempted again on each call.
	 */
	public String getFormattedNumber() {
		if (formattedNumber == null && formatter != null && phoneNumber.isPresent()) {
			formattedNumber = formatter.format(phoneNumber.get());
		}
		return formattedNumber;
	}

	public boolean isShortCode() {
		return false;
	}

	public boolean isFixedLine() {
		return PhoneNumberTypes.NumberType.FIXED_LINE.equals(getNumberType());
	}

	public boolean isMobile() {
		return PhoneNumberTypes.NumberType.MOBILE.equals(getNumberType());
	}

	public boolean isFixedLineOrMobile() {
		return PhoneNumberTypes.NumberType.FIXED_LINE_OR_MOBILE.equals(getNumberType());
	}

	public boolean isPremiumRate() {
		return PhoneNumberTypes.NumberType.PREMIUM_RATE.equals(getNumberType());
	}

	public boolean isSharedCost() {
		return PhoneNumberTypes.NumberType.SHARED_COST.equals(getNumberType());
	}

	public boolean isVoip() {
		return PhoneNumberTypes.NumberType.VOIP.equals(getNumberType());
	}

	public boolean isTollFree() {
		return PhoneNumberTypes.NumberType.TOLL_FREE.equals(getNumberType());
	}

	/**
	 * Stays null when the number is absent, so every isX type check then returns false. When a
	 * number is present, formatter must be non-null here, because unlike getFormattedNumber this
	 * path does not check it.
	 */
	public PhoneNumberTypes.NumberType getNumberType() {
		if (numberType == null && phoneNumber.isPresent()) {
			numberType = formatter.getNumberType(phoneNumber.get());
		}
		return numberType;
	}

	public boolean isValid() {
		return true;
	}

	public boolean isPreferred() {
		return isPreferred;
	}

	public void setPreferred(boolean preferred) {
		isPreferred = preferred;
	}

	/**
	 * Requires a parsed number; get is called on the Optional without a presence check.
	 */
	public int getPhoneId() {
		return phoneNumber.get().getId();
	}

	/**
	 * Compares the cached formattedNumber and numberType fields, so two equal phones can stop
	 * being equal once only one of them has had its lazy getters called. The formatter and the Jid
	 * are not compared.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Phone phone = (Phone) o;
		return isVerified == phone.isVerified &&
				isLocal == phone.isLocal &&
				isPreferred == phone.isPreferred &&
				ObjectUtils.equals(typeInfo, phone.typeInfo) &&
				phoneNumber.equals(phone.phoneNumber) &&
				ObjectUtils.equals(formattedNumber, phone.formattedNumber) &&
				numberType == phone.numberType;
	}

	/**
	 * Uses the same fields as equals, so the hash can change after the lazy getters fill the
	 * cache.
	 */
	@Override public int hashCode() {
		int result = (isVerified ? 1 : 0);
		result = 31 * result + (typeInfo != null ? typeInfo.hashCode() : 0);
		result = 31 * result + (isLocal ? 1 : 0);
		result = 31 * result + phoneNumber.hashCode();
		result = 31 * result + (formattedNumber != null ? formattedNumber.hashCode() : 0);
		result = 31 * result + (numberType != null ? numberType.hashCode() : 0);
		result = 31 * result + (isPreferred ? 1 : 0);
		return result;
	}
}
