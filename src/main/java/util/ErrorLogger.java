package util;

import android.util.Log;

/**
 * Writes each caught error to the Android log as one line, under the tag of where it happened.
 */
public final class ErrorLogger {
    public void logError(String where, String what, Exception e) {
        Log.e(where, what + ": " + e);
    }
}
