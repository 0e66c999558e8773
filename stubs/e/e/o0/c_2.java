// Stand-in for the Facebook SDK's Sharer.Result (mangled e.e.o0.c_2).
package e.e.o0;

public class c_2 {
}
