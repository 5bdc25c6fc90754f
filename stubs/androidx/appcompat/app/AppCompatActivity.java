// Stand-in for androidx.appcompat's AppCompatActivity: a plain platform Activity (the app uses
// nothing of AppCompat's own).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
