package o0;

import android.app.DialogFragment;

/** The offer screen, shown as a dialog over the activity. */
public class BrainFragment extends DialogFragment {
}
