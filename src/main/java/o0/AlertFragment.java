/*
 * The argument bytes are decoded with AlertConfig.parse when the dialog is created. Only the
 * message is used, in an AlertDialog with the theme given at construction.
 */
package o0;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import v0.AlertConfig;

/** Shows the alert held in its "Alert" argument. */
public class AlertFragment extends DialogFragment {
    private final int theme;

    public AlertFragment(int theme) {
        this.theme = theme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments or a missing byte array throw here, and truncated bytes make parse
        // throw IllegalArgumentException.
        AlertConfig alert = AlertConfig.parse(getArguments().getByteArray("Alert"));
        return new AlertDialog.Builder(getActivity(), this.theme).setMessage(alert.message).create();
    }
}
