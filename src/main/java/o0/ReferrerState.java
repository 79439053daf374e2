/*
 * State shared while the referrer is fetched. The latch opens only once, and referrer is volatile
 * so other threads see it once it is set.
 */
package o0;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import k.InstallReferrer;
import q0.InstallListener;

public class ReferrerState {
    public int attempts;
    public volatile InstallReferrer referrer;
    public final CountDownLatch latch = new CountDownLatch(1);
    public final ArrayList<InstallListener> listeners = new ArrayList<>();
}
