// Stand-in for com.google.firebase.auth.FirebaseAuth: anonymous sign-in always succeeds with a
// generated uid; the user lasts as long as the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    // null before sign-in
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Never fails; the real sign-in can fail, for instance without network.
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null)
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), true);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
