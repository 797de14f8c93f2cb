package unnamed;

/**
 * The telco profile's section of phones (PhoneItemHolder over the phone list).
 */
public interface PhoneSectionHolder {
}
