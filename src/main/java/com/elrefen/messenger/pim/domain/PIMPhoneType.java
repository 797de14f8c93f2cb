/*
 * Maps the app's phone-number kinds to and from the Android contacts Phone.TYPE_* integers. Each
 * constant stores an int that toInteger returns, but fromNative and toNative translate through
 * explicit switches instead of that stored int. Any native value without a case, including
 * Phone.TYPE_OTHER, decodes to OTHER.
 */
package com.elrefen.messenger.pim.domain;

import android.provider.ContactsContract.CommonDataKinds.Phone;

public enum PIMPhoneType {
  /**
   * CUSTOM stores 99 rather than Phone.TYPE_CUSTOM, so toInteger gives 99 while toNative gives
   * Phone.TYPE_CUSTOM; no other constant differs between the two.
   */
  CUSTOM(99),
  // Values from CommonDataKinds.Phone.TYPE
  HOME(Phone.TYPE_HOME),
  MOBILE(Phone.TYPE_MOBILE),
  WORK(Phone.TYPE_WORK),
  FAX_WORK(Phone.TYPE_FAX_WORK),
  FAX_HOME(Phone.TYPE_FAX_HOME),
  PAGER(Phone.TYPE_PAGER),
  OTHER(Phone.TYPE_OTHER),
  CALLBACK(Phone.TYPE_CALLBACK),
  CAR(Phone.TYPE_CAR),
  COMPANY_MAIN(Phone.TYPE_COMPANY_MAIN),
  ISDN(Phone.TYPE_ISDN),
  MAIN(Phone.TYPE_MAIN),
  FAX_OTHER(Phone.TYPE_OTHER_FAX),
  RADIO(Phone.TYPE_RADIO),
  TELEX(Phone.TYPE_TELEX),
  TTY_TDD(Phone.TYPE_TTY_TDD),
  MOBILE_WORK(Phone.TYPE_WORK_MOBILE),
  PAGER_WORK(Phone.TYPE_WORK_PAGER),
  ASSISTANT(Phone.TYPE_ASSISTANT),
  MMS(Phone.TYPE_MMS);

  /**
   * fromNative(c.toNative()) returns c for every constant, but fromNative(99) returns OTHER, so
   * CUSTOM's stored 99 does not decode back to CUSTOM.
   */
  static public PIMPhoneType fromNative(int value) {
    switch (value) {
      case Phone.TYPE_HOME:
        return PIMPhoneType.HOME;
      case Phone.TYPE_MOBILE:
        return PIMPhoneType.MOBILE;
      case Phone.TYPE_WORK:
        return PIMPhoneType.WORK;
      case Phone.TYPE_FAX_WORK:
        return PIMPhoneType.FAX_WORK;
      case Phone.TYPE_FAX_HOME:
        return PIMPhoneType.FAX_HOME;
      case Phone.TYPE_PAGER:
        return PIMPhoneType.PAGER;
      case Phone.TYPE_CALLBACK:
        return PIMPhoneType.CALLBACK;
      case Phone.TYPE_CAR:
        return PIMPhoneType.CAR;
      case Phone.TYPE_COMPANY_MAIN:
        return PIMPhoneType.COMPANY_MAIN;
      case Phone.TYPE_ISDN:
        return PIMPhoneType.ISDN;
      case Phone.TYPE_MAIN:
        return PIMPhoneType.MAIN;
      case Phone.TYPE_OTHER_FAX:
        return PIMPhoneType.FAX_OTHER;
      case Phone.TYPE_RADIO:
        return PIMPhoneType.RADIO;
      case Phone.TYPE_TELEX:
        return PIMPhoneType.TELEX;
      case Phone.TYPE_TTY_TDD:
        return PIMPhoneType.TTY_TDD;
      case Phone.TYPE_WORK_MOBILE:
        return PIMPhoneType.MOBILE_WORK;
      case Phone.TYPE_WORK_PAGER:
        return PIMPhoneType.PAGER_WORK;
      case Phone.TYPE_ASSISTANT:
        return PIMPhoneType.ASSISTANT;
      case Phone.TYPE_MMS:
        return PIMPhoneType.MMS;
      case Phone.TYPE_CUSTOM:
        return PIMPhoneType.CUSTOM;
    }
    // Reached for Phone.TYPE_OTHER, which has no case of its own, and for any value outside the
    // listed types.
    return PIMPhoneType.OTHER;
  }

  /**
   * Per-constant code fixed at declaration; only toInteger reads it.
   */
  private final int value;

  private PIMPhoneType(int value) {
    this.value = value;
  }

  public int toInteger() {
    return value;
  }

  public int toNative() {
    switch (this) {
      case HOME:
        return Phone.TYPE_HOME;
      case MOBILE:
        return Phone.TYPE_MOBILE;
      case WORK:
        return Phone.TYPE_WORK;
      case FAX_WORK:
        return Phone.TYPE_FAX_WORK;
      case FAX_HOME:
        return Phone.TYPE_FAX_HOME;
      case PAGER:
        return Phone.TYPE_PAGER;
      case CALLBACK:
        return Phone.TYPE_CALLBACK;
      case CAR:
        return Phone.TYPE_CAR;
      case COMPANY_MAIN:
        return Phone.TYPE_COMPANY_MAIN;
      case ISDN:
        return Phone.TYPE_ISDN;
      case MAIN:
        return Phone.TYPE_MAIN;
      case FAX_OTHER:
        return Phone.TYPE_OTHER_FAX;
      case RADIO:
        return Phone.TYPE_RADIO;
      case TELEX:
        return Phone.TYPE_TELEX;
      case TTY_TDD:
        return Phone.TYPE_TTY_TDD;
      case MOBILE_WORK:
        return Phone.TYPE_WORK_MOBILE;
      case PAGER_WORK:
        return Phone.TYPE_WORK_PAGER;
      case ASSISTANT:
        return Phone.TYPE_ASSISTANT;
      case MMS:
        return Phone.TYPE_MMS;
      case CUSTOM:
        return Phone.TYPE_CUSTOM;
      // Only OTHER lands here, because every other constant has its own case above.
      default:
        return Phone.TYPE_OTHER;
    }
  }
}
