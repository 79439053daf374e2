/*
 * On any response code other than OK, counts down the shared latch and stops. On OK, reads the
 * referrer and stores its URL and both timestamps in the named preferences. It then publishes the
 * referrer on the shared state and starts a TaskRunner with code 8.
 */
package E0;

import android.content.Context;
import app.task.TaskRunner;
import k.InstallReferrer;
import l0.ReferrerClient;
import o0.ReferrerState;
import q0.PrefsConfig;
import q0.PrefsEditor;
import q0.PrefsRegistry;

/** Hears how connecting to the referrer service ended. */
public class ReferrerCallback {
    public final ReferrerState state;
    public final Context context;
    public final ReferrerClient client;
    public final int i;
    public final boolean z;

    public ReferrerCallback(ReferrerState state, Context context, ReferrerClient client, int i, boolean z) {
        this.state = state;
        this.context = context;
        this.client = client;
        this.i = i;
        this.z = z;
    }

    public void onSetupFinished(int responseCode) {
        if (responseCode != ReferrerClient.OK) {
            // Opening the latch lets any thread waiting on it go on without a referrer.
            this.state.latch.countDown();
            return;
        }
        InstallReferrer referrer = this.client.getInstallReferrer();
        PrefsEditor editor = new PrefsEditor(PrefsRegistry.get(PrefsConfig.instance.name));
        editor.putString("install_referrer", referrer.referrerUrl);
        editor.putInt("referrer_click_timestamp", referrer.clickTimestamp);
        editor.putInt("install_begin_timestamp", referrer.installBeginTimestamp);
        // commit writes synchronously, so the stored values are in place before the state gets the
        // referrer and the runner starts.
        PrefsConfig.commit(editor);
        this.state.referrer = referrer;
        new TaskRunner(8, this.state, this.context).run();
    }
}
