// Stand-in for Firebase Auth: email/password accounts kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    /** The shared instance; tests set it to null to start afresh. */
    public static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<String, String>();
    private String signedInEmail;

    public static FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Unlike Firebase, creating an account does not sign it in, and failures are plain Exceptions
     * rather than FirebaseAuth exception types.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return failed("The email address is already in use.");
        }
        passwords.put(email, password);
        return Tasks.forResult(new AuthResult(email));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!passwords.containsKey(email)) {
            return failed("There is no user record for this email.");
        }
        if (!passwords.get(email).equals(password)) {
            return failed("The password is invalid.");
        }
        signedInEmail = email;
        return Tasks.forResult(new AuthResult(email));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email)) {
            return failed("There is no user record for this email.");
        }
        return Tasks.<Void>forResult(null);
    }

    public void signOut() {
        signedInEmail = null;
    }

    private static <T> Task<T> failed(String message) {
        return Tasks.<T>forException(new Exception(message));
    }
}
