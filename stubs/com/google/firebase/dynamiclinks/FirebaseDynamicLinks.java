// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (not served here): builds long links locally
// and reads the deep link back out of a link that opened the app.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    // The deep link is the "link" parameter of the intent's data, percent-decoded as written, so the
    // '+' that stands for a space in it stays a '+'. No data or no such parameter gives null, as for
    // an app not opened by a dynamic link.
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        String link = null;
        if (data != null && data.getEncodedQuery() != null) {
            for (String parameter : data.getEncodedQuery().split("&")) {
                if (parameter.startsWith("link=")) {
                    link = Uri.decode(parameter.substring("link=".length()));
                }
            }
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
