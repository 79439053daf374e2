/*
 * Toggles a banner view: prepare sets it to GONE, so it takes no layout space, and show makes it
 * visible. view must be set first.
 */
package o0;

import android.app.Activity;
import android.view.View;

public class BannerController {
    public View view;
    public Host host;
    public String placement;
    public boolean started;

    public interface Host {
        boolean isDismissed();

        Activity getActivity();
    }

    public void prepare() {
        this.view.setVisibility(View.GONE);
    }

    public void show() {
        this.view.setVisibility(View.VISIBLE);
    }
}
