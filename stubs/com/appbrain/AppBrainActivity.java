// Stand-in for the AppBrain SDK's offer activity: only the start with extras.
package com.appbrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppBrainActivity extends Activity {
    public static void d(Activity activity, Bundle extras) {
        activity.startActivity(new Intent(activity, AppBrainActivity.class).putExtras(extras));
    }
}
