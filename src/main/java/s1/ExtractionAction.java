package s1;

import android.os.Bundle;

/** Answers whether an update names sessions ("session_ids") with work to extract. */
public class ExtractionAction {
    private final Bundle update;

    public ExtractionAction(ExtractorHost host, Bundle update, int type) {
        this.update = update;
    }

    public Boolean call() {
        int[] sessionIds = this.update.getIntArray("session_ids");
        // A missing or empty "session_ids" array gives false.
        return sessionIds != null && sessionIds.length > 0;
    }
}
