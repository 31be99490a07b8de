package app.norvebex.getter_setter;

/**
 * The body of a 422 answer; Gson fills message.
 */
public class ApiError {
    private String message;

    public String getMessage() {
        return message;
    }
}
