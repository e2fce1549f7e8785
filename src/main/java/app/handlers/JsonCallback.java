/*
 * Reports whether an operation succeeded; an implementation may throw JSONException while handling
 * it.
 */
package app.handlers;

import org.json.JSONException;

public interface JsonCallback {
    void onResult(boolean success) throws JSONException;
}
