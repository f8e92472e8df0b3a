// Stand-in for the Firebase Auth sign-in result: holds the signed-in email.
package com.google.firebase.auth;

public class AuthResult {
    public final String email;

    public AuthResult(String email) {
        this.email = email;
    }
}
