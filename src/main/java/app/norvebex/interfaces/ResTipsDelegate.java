package app.norvebex.interfaces;

import app.norvebex.getter_setter.ResponseTipsCall;

/**
 * Called only when the response code is 200.
 */
public interface ResTipsDelegate {
    void processFinishTipsCall(ResponseTipsCall output);
}
