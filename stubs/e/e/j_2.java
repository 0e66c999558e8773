// Stand-in for the Facebook SDK's FacebookException (mangled e.e.j_2).
package e.e;

public class j_2 extends RuntimeException {

    public j_2(String message) {
        super(message);
    }
}
