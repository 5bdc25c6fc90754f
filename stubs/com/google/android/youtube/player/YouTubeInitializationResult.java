// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the stand-in player
// never fails; INTERNAL_ERROR (not user-recoverable) is there for a test to report a failure.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** A plain dialog naming the result. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
