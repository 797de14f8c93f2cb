/*
 * Phone number type codes that mirror the platform's phone type constants. The enum converts
 * between integer codes and constants, and maps each constant to the platform's label string
 * resource. CUSTOM is the one code outside 1 to 20.
 */
package com.elrefen.messenger.cloudcontacts.domain.phone;

import android.provider.ContactsContract.CommonDataKinds;

public enum PhoneType {

	CUSTOM(99),
	HOME(1),
	MOBILE(2),
	WORK(3),
	FAX_WORK(4),
	FAX_HOME(5),
	PAGER(6),
	OTHER(7),
	CALLBACK(8),
	CAR(9),
	COMPANY_MAIN(10),
	ISDN(11),
	MAIN(12),
	FAX_OTHER(13),
	RADIO(14),
	TELEX(15),
	TTY_TDD(16),
	MOBILE_WORK(17),
	PAGER_WORK(18),
	ASSISTANT(19),
	MMS(20);

	/**
	 * Separate compile-time constants are needed because switch case labels cannot read the enum's
	 * value field.
	 */
	private static final int CUSTOM_VALUE = 99;
	private static final int HOME_VALUE = 1;
	private static final int MOBILE_VALUE = 2;
	private static final int WORK_VALUE = 3;
	private static final int FAX_WORK_VALUE = 4;
	private static final int FAX_HOME_VALUE = 5;
	private static final int PAGER_VALUE = 6;
	private static final int OTHER_VALUE = 7;
	private static final int CALLBACK_VALUE = 8;
	private static final int CAR_VALUE = 9;
	private static final int COMPANY_MAIN_VALUE = 10;
	private static final int ISDN_VALUE = 11;
	private static final int MAIN_VALUE = 12;
	private static final int FAX_OTHER_VALUE = 13;
	private static final int RADIO_VALUE = 14;
	private static final int TELEX_VALUE = 15;
	private static final int TTY_TDD_VALUE = 16;
	private static final int MOBILE_WORK_VALUE = 17;
	private static final int PAGER_WORK_VALUE = 18;
	private static final int ASSISTANT_VALUE = 19;
	private static final int MMS_VALUE = 20;

	/**
	 * Any code not listed falls back to OTHER, so 0 or 42 both give OTHER.
	 * toInteger(fromInteger(x)) gives back x only for the 21 listed codes.
	 */
	public static PhoneType fromInteger(int x) {
		switch(x) {
			case CUSTOM_VALUE:
				return CUSTOM;
			case HOME_VALUE:
				return HOME;
			case MOBILE_VALUE:
				return MOBILE;
			case WORK_VALUE:
				return WORK;
			case FAX_WORK_VALUE:
				return FAX_WORK;
			case FAX_HOME_VALUE:
				return FAX_HOME;
			case PAGER_VALUE:
				return PAGER;
			case OTHER_VALUE:
				return OTHER;
			case CALLBACK_VALUE:
				return CALLBACK;
			case CAR_VALUE:
				return CAR;
			case COMPANY_MAIN_VALUE:
				return COMPANY_MAIN;
			case ISDN_VALUE:
				return ISDN;
			case MAIN_VALUE:
				return MAIN;
			case FAX_OTHER_VALUE:
				return FAX_OTHER;
			case RADIO_VALUE:
				return RADIO;
			case TELEX_VALUE:
				return TELEX;
			case TTY_TDD_VALUE:
				return TTY_TDD;
			case MOBILE_WORK_VALUE:
				return MOBILE_WORK;
			case PAGER_WORK_VALUE:
				return PAGER_WORK;
			case ASSISTANT_VALUE:
				return ASSISTANT;
			case MMS_VALUE:
				return MMS;
			default:
				return OTHER;
		}
	}

	public int toInteger() {
		return value;
	}

	/**
	 * CUSTOM passes the platform's TYPE_CUSTOM constant rather than its own 99, so its label comes
	 * from the platform's custom type. OTHER has no case and reaches the default branch, which
	 * passes OTHER_VALUE.
	 */
	public int toResId() {
		switch(this) {
			case CUSTOM:
				return CommonDataKinds.Phone.getTypeLabelResource(CommonDataKinds.Phone.TYPE_CUSTOM);
			case HOME:
				return CommonDataKinds.Phone.getTypeLabelResource(HOME_VALUE);
			case MOBILE:
				return CommonDataKinds.Phone.getTypeLabelResource(MOBILE_VALUE);
			case WORK:
				return CommonDataKinds.Phone.getTypeLabelResource(WORK_VALUE);
			case FAX_WORK:
				return CommonDataKinds.Phone.getTypeLabelResource(FAX_WORK_VALUE);
			case FAX_HOME:
				return CommonDataKinds.Phone.getTypeLabelResource(FAX_HOME_VALUE);
			case PAGER:
				return CommonDataKinds.Phone.getTypeLabelResource(PAGER_VALUE);
			case CALLBACK:
				return CommonDataKinds.Phone.getTypeLabelResource(CALLBACK_VALUE);
			case CAR:
				return CommonDataKinds.Phone.getTypeLabelResource(CAR_VALUE);
			case COMPANY_MAIN:
				return CommonDataKinds.Phone.getTypeLabelResource(COMPANY_MAIN_VALUE);
			case ISDN:
				return CommonDataKinds.Phone.getTypeLabelResource(ISDN_VALUE);
			case MAIN:
				return CommonDataKinds.Phone.getTypeLabelResource(MAIN_VALUE);
			case FAX_OTHER:
				return CommonDataKinds.Phone.getTypeLabelResource(FAX_OTHER_VALUE);
			case RADIO:
				return CommonDataKinds.Phone.getTypeLabelResource(RADIO_VALUE);
			case TELEX:
				return CommonDataKinds.Phone.getTypeLabelResource(TELEX_VALUE);
			case TTY_TDD:
				return CommonDataKinds.Phone.getTypeLabelResource(TTY_TDD_VALUE);
			case MOBILE_WORK:
				return CommonDataKinds.Phone.getTypeLabelResource(MOBILE_WORK_VALUE);
			case PAGER_WORK:
				return CommonDataKinds.Phone.getTypeLabelResource(PAGER_WORK_VALUE);
			case ASSISTANT:
				return CommonDataKinds.Phone.getTypeLabelResource(ASSISTANT_VALUE);
			case MMS:
				return CommonDataKinds.Phone.getTypeLabelResource(MMS_VALUE);
			default:
				return CommonDataKinds.Phone.getTypeLabelResource(OTHER_VALUE);
		}
	}

	/**
	 * Set once by the constructor from each constant's argument, and returned unchanged by
	 * toInteger.
	 */
	private final int value;

	PhoneType(int value) {
		this.value = value;
	}
}
