/*
 * Holds a referrer URL and two int timestamps, all fixed at construction. It also holds a Typeface
 * that stays null until applyTypeface sets it.
 */
package k;

import android.graphics.Typeface;

public class InstallReferrer {
    public final String referrerUrl;
    public final int clickTimestamp;
    public final int installBeginTimestamp;
    public Typeface typeface;

    public InstallReferrer(String referrerUrl, int clickTimestamp, int installBeginTimestamp) {
        this.referrerUrl = referrerUrl;
        this.clickTimestamp = clickTimestamp;
        this.installBeginTimestamp = installBeginTimestamp;
    }

    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
