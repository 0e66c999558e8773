/*
 * Keeps one lazily created, process-wide instance holding a premium flag in memory only; the flag
 * starts false until setPremiumUser is called.
 */
package com.raltetor.android.Utilities;

public class RalteTorSingleton {

    private static RalteTorSingleton ralteTorSingleton;
    private boolean isPremiumUser;

    public static RalteTorSingleton getInstance() {
        if(ralteTorSingleton==null)
            ralteTorSingleton = new RalteTorSingleton();
        return ralteTorSingleton;
    }

    public boolean isPremiumUser() {
        return isPremiumUser;
    }

    public void setPremiumUser(boolean premiumUser) {
        isPremiumUser = premiumUser;
    }
}
