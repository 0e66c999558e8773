/*
 * Wraps Firebase Authentication for anonymous sign-in and user-state checks, all through static
 * methods on the shared FirebaseAuth instance. sigInAnonymously first asks isUserLogedIn, then
 * either answers at once or starts an asynchronous sign-in whose outcome reaches the caller
 * through the AuthorizationCallback interface.
 */
package com.raltetor.android.FirebaseDB;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Authorization {

    private static final String TAG = "####AUTH";

    /**
     * False when getCurrentUser() returns no user, so "not anonymous" also covers "no user at all".
     */
    public static boolean isAnonymous() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null)
            return false;
        return firebaseUser.isAnonymous();
    }

    public static boolean isUserLogedIn() {
        // True for any signed-in user, anonymous or not.
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    public static void sigInAnonymously(final AppCompatActivity appCompatActivity, final AuthorizationCallback authorizationCallback) {
        // Any existing user, even a non-anonymous one, short-circuits with true and no new sign-in
        // is made.
        if (isUserLogedIn()) {
            authorizationCallback.anonymousLoginResult(true);
            return;
        }
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Passing the activity makes the listener activity-scoped: it is removed when the activity
        // stops, so the callback may never run if sign-in finishes after that.
        firebaseAuth.signInAnonymously().addOnCompleteListener(appCompatActivity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful())
                    authorizationCallback.anonymousLoginResult(true);
                else {
                    authorizationCallback.anonymousLoginResult(false);
                    // False is reported first; Crashlytics gets the exception only when the task
                    // holds one.
                    if (task.getException() != null)
                        FirebaseCrashlytics.getInstance().recordException(task.getException());
                }
            }
        });
    }

    public interface AuthorizationCallback {
        void anonymousLoginResult(boolean result);
    }
}
