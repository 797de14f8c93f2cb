package unnamed;

/**
 * Maps the download-success screen's params as the backend sends them to the screen's model.
 */
public class SuccessScreenParamsDTOToModelMapper {

    public SuccessScreenParamsDTOToModelMapper() {
    }
}
