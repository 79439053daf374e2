/*
 * A list of flag strings that allows concurrent use; isDeferred reports whether "deferred" is one
 * of its entries.
 */
package o0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppFlags {
    public static final List<String> entries = new CopyOnWriteArrayList<>();

    public static boolean isDeferred() {
        return entries.contains("deferred");
    }
}
