package unnamed;

/**
 * Hands the telco profile's phone holders (PhoneItemHolder) their views' factory.
 */
public class PhoneViewFactory {
}
