package app.norvebex.getter_setter;

/**
 * The tips answer; Gson fills msg.
 */
public class ResponseTipsCall {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
