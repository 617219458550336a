// Stand-in for Google Play services tasks, which no registry here serves: the members the app calls.
// A task of the remote-config stand-in, which has always completed successfully.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {

    public boolean isSuccessful() {
        return true;
    }

    /**
     * This calls the listener before returning, while real tasks post it to the main thread to run
     * later.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
