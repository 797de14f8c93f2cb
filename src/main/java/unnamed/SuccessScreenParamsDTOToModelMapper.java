package unnamed;

/**
 * The download-success screen's params mapper, as its factory makes it. Nothing calls it to map, so it
 * holds no mapping.
 */
public class SuccessScreenParamsDTOToModelMapper {

    public SuccessScreenParamsDTOToModelMapper() {
    }
}
