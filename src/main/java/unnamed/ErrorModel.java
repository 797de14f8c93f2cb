package unnamed;

/**
 * An error the telco profile shows: its message (a snackbar), or with a title and an action (a
 * dialog whose action opens the screen for its code).
 */
public class ErrorModel {

    private final String title;
    private final String message;
    private final String actionText;
    private final int errorCode;

    /**
     * Nothing is validated: any field may be null, and errorCode is passed through unchanged.
     */
    public ErrorModel(String title, String message, String actionText, int errorCode) {
        this.title = title;
        this.message = message;
        this.actionText = actionText;
        this.errorCode = errorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getActionText() {
        return actionText;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
