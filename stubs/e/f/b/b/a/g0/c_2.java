// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (mangled e.f.b.b.a.g0.c_2).
package e.f.b.b.a.g0;

public interface c_2 {

    // onInitializationComplete
    void a(b_2 initializationStatus);
}
