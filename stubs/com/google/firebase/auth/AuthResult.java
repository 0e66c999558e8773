// Stand-in for com.google.firebase.auth.AuthResult: the app only uses it as the sign-in task's type.
package com.google.firebase.auth;

/**
 * No methods here; the real AuthResult has getUser.
 */
public interface AuthResult {
}
