/*
 * Requests tips for the current day on launch and shows the returned message in a dialog; the
 * answer arrives later through processFinishTipsCall, so the delegate must be set before getTips.
 */
package app.norvebex;

import android.app.Activity;
import android.os.Bundle;

import app.norvebex.getter_setter.ResponseTipsCall;
import app.norvebex.helpers.ApiCallHelper;
import app.norvebex.interfaces.ResTipsDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher: asks for today's tips and shows them in the "Tips Today" dialog.
 */
public class MainActivity extends Activity implements ResTipsDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale.US keeps ASCII digits whatever the device locale; passing today twice asks for a
        // one-day range.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ApiCallHelper apiCallHelper = new ApiCallHelper();
        apiCallHelper.resTipsDelegate = this;
        apiCallHelper.getTips(this, today, today);
    }

    @Override
    public void processFinishTipsCall(ResponseTipsCall output) {
        ApiCallHelper.displayAlertDialog(this, output.getMsg());
    }
}
