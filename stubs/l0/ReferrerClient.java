// Stand-in for the app store's install-referrer service: "unavailable" unless a test's own call set a referrer.
package l0;

import E0.ReferrerCallback;
import android.content.Context;
import k.InstallReferrer;

public class ReferrerClient {
    public static final int OK = 0;
    public static final int UNAVAILABLE = 1;
    /** The referrer the service answers with; set by no one but a test's own call. */
    public static volatile InstallReferrer answer;
    private final Context context;

    public ReferrerClient(Context context) {
        this.context = context;
    }

    public void connect(ReferrerCallback callback) {
        callback.onSetupFinished(answer == null ? UNAVAILABLE : OK);
    }

    public InstallReferrer getInstallReferrer() {
        return answer;
    }
}
