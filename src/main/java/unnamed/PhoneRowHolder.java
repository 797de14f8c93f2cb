package unnamed;

/**
 * One phone row of the telco profile (PhoneItemHolder over the row).
 */
public interface PhoneRowHolder {
}
