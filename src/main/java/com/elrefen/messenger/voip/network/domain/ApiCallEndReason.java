package com.elrefen.messenger.voip.network.domain;

/**
 *
 Enumeration with possible reasons for finish a call
 *
 SUCCESS                Ending reason by success.
 CONTACT_UNREACHABLE    The callee cannot be reached.
 DROPPED                Communication interrupted.
 CANCELLED              Call cancelled by the caller before the callee answered.
 DECLINED               Call declined by the callee.
 NOT_ANSWERED           Call missed by the callee.
 BUSY                   The callee was in a call with another party.
 NOT_ESTABLISHED        The call could not be established.
 NOT_ALLOWED            The given caller is not allowed to make the call.
 SELF_CALL              The caller and callee are the same person.
 GSM_NO_BALANCE         The caller or callee has not enough balance in its GSM.
 GSM_PHONE_OFF          The callee has its GSM phone off.
 GENERAL_ERROR          Generic error.
 SERVICE_UNAVAILABLE    The VoIP service is not available.
 MSISDN_NOT_ALLOWED     The MSISDN is not enabled for using VoIP
 UNKNOWN_REASON         Unknown reason
 */
public enum ApiCallEndReason {
    /**
     * fromValue matches constants by these numbers, so changing one changes how that code decodes.
     */
    SUCCESS(0),
    CONTACT_UNREACHABLE(2),
    DROPPED(4),
    CANCELLED(5),
    DECLINED(6),
    NOT_ANSWERED(7),
    BUSY(8),
    NOT_ESTABLISHED(9),
    NOT_ALLOWED(10),
    SELF_CALL(11),
    GSM_NO_BALANCE(12),
    GSM_PHONE_OFF(13),
    GENERAL_ERROR(14),
    SERVICE_UNAVAILABLE(15),
    MSISDN_NOT_ALLOWED(16),
    UNKNOWN_REASON(-1);

    private int endReason;

    ApiCallEndReason(Integer endReason) {
        this.endReason = endReason;
    }

    public int getValue() {
        return this.endReason;
    }

    /**
     * Returns the first constant whose value matches the key. Any unmatched key, such as 1 or 3,
     * falls back to UNKNOWN_REASON, as does -1 itself. Values must stay unique, or a later
     * duplicate can never be returned.
     */
    public static ApiCallEndReason fromValue(int key) {
        ApiCallEndReason result = UNKNOWN_REASON;
        for (ApiCallEndReason reason : ApiCallEndReason.values()) {
            if (reason.getValue() == key) {
                result = reason;
                break;
            }
        }
        return result;
    }
}
