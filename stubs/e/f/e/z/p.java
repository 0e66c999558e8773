// Stand-in for Firebase Realtime Database's ValueEventListener (mangled e.f.e.z.p).
package e.f.e.z;

public interface p {

    // onDataChange
    void b(b_2 snapshot);

    // onCancelled
    void a(c_2 error);
}
