// Stand-in for Google Mobile Ads' LoadAdError (mangled e.f.b.b.a.l_2).
package e.f.b.b.a;

public class l_2 extends a {
}
