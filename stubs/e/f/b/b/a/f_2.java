// Stand-in for Google Mobile Ads' AdRequest (mangled e.f.b.b.a.f_2) and its Builder (f_2.a).
package e.f.b.b.a;

public class f_2 {

    private f_2() {
    }

    public static class a {
        // build
        public f_2 c() {
            return new f_2();
        }
    }
}
