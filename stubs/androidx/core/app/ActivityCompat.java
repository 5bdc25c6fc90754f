// Stand-in for androidx.core's ActivityCompat: hands permission requests on to the platform
// Activity (checkSelfPermission comes from ContextCompat).
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    /** The answer arrives in activity.onRequestPermissionsResult(requestCode, ...). */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
