// Stand-in for the Facebook SDK's Sharer, with its Result.
package com.facebook.share;

public interface Sharer {

    /**
     * Empty here; the real Result has getPostId.
     */
    class Result {
    }
}
