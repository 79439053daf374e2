/*
 * attach keeps only the application context, in a static volatile field that every instance
 * shares.
 */
package o0;

import android.content.Context;

public class ComponentHolder {
    public static volatile Context context;

    public void attach(Context context) {
        ComponentHolder.context = context.getApplicationContext();
    }
}
