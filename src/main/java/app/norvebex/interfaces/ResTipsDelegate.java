package app.norvebex.interfaces;

import app.norvebex.getter_setter.ResponseTipsCall;

/**
 * Called only when the response message is "OK".
 */
public interface ResTipsDelegate {
    void processFinishTipsCall(ResponseTipsCall output);
}
