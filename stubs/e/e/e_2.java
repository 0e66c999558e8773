// Stand-in for the Facebook SDK's CallbackManager (mangled e.e.e_2) and its Factory (e_2.a). The
// stub share dialog reports to its callback directly, so no activity result is the manager's.
package e.e;

import android.content.Intent;

public interface e_2 {

    // onActivityResult: true when the result was the manager's
    boolean a(int requestCode, int resultCode, Intent data);

    final class a {

        private a() {
        }

        // create
        public static e_2 a() {
            return new e_2() {
                @Override
                public boolean a(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
