package s1;

import android.os.Bundle;

/** Answers whether an update names sessions ("session_ids") with work to extract. */
public class ExtractionAction {
    public final ExtractorHost host;
    public final Bundle update;
    public final int type;

    public ExtractionAction(ExtractorHost host, Bundle update, int type) {
        this.host = host;
        this.update = update;
        this.type = type;
    }

    public Boolean call() {
        int[] sessionIds = this.update.getIntArray("session_ids");
        return sessionIds != null && sessionIds.length > 0;
    }
}
