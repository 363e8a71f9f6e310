// Stand-in for OneSignal's OneSignal class (com.onesignal:OneSignal, not served here): the tags and the
// subscription setting are kept in this process instead of being sent to the push service.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class OneSignal {

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static final JSONObject tags = new JSONObject();
    private static boolean subscribed = true;

    /** Adds or replaces each given tag; a tag whose value is "" is deleted. */
    public static synchronized void sendTags(JSONObject keyValues) {
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = keyValues.opt(key) == null ? "" : String.valueOf(keyValues.opt(key));
            try {
                if (value.isEmpty()) {
                    tags.remove(key);
                } else {
                    tags.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized void getTags(GetTagsHandler handler) {
        JSONObject copy;
        try {
            copy = new JSONObject(tags.toString());
        } catch (JSONException e) {
            copy = new JSONObject();
        }
        handler.tagsAvailable(copy);
    }

    public static synchronized void setSubscription(boolean enable) {
        subscribed = enable;
    }
}
