// Stand-in for the Facebook SDK's CallbackManager and its Factory. The stub share dialog reports to
// its callback directly, so no activity result is the manager's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    // true when the result was the manager's
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false, unlike the real manager, which claims the results of
                    // Facebook's request codes.
                    return false;
                }
            };
        }
    }
}
