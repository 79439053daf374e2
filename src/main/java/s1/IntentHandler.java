/*
 * Pairs a context with a listener that receives intents together with a context; both are fixed at
 * construction.
 */
package s1;

import android.content.Context;

public class IntentHandler {
    public final Context context;
    public final Listener listener;

    public interface Listener {
        void onIntent(Context context, android.content.Intent intent);
    }

    public IntentHandler(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }
}
