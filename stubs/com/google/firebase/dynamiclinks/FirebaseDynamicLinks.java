// Stand-in for Firebase Dynamic Links: its servers, which resolve short links, can't be had here.
// The link an activity was opened with (the intent's data) is handed on as the pending link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseDynamicLinks {
    FirebaseDynamicLinks(FirebaseApp app) {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        return FirebaseApp.getInstance().get(FirebaseDynamicLinks.class);
    }

    /** The intent's link, or a null result when it was opened without one. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link.toString(), 0, System.currentTimeMillis(), null));
    }
}
