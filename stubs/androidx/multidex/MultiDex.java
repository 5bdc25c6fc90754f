// Stand-in for androidx.multidex's MultiDex: nothing to install, there is no secondary dex here.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
