// Stand-in for Firebase Realtime Database's DatabaseError (mangled e.f.e.z.c_2).
package e.f.e.z;

public class c_2 {

    private final String message;

    c_2(String message) {
        this.message = message;
    }

    // toException
    public Exception g() {
        return new Exception("Database error: " + message);
    }
}
