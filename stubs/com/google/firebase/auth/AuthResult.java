// Stand-in for the Firebase Auth sign-in result: holds the signed-in email.
package b.b.c.m;

public class d_2 {
    public final String email;

    public d_2(String email) {
        this.email = email;
    }
}
