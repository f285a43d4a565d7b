/*
 * Stands in for the Play Store app (com.android.vending), whose in-app review service the review
 * library (com.google.android.play:review) binds to; this machine has no Play Store, so a request
 * there fails with PLAY_STORE_NOT_FOUND. The review manager handed on is the review library's own
 * FakeReviewManager, which answers the request and the flow's launch as the Play Store would.
 */
package com.android.vending;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

public final class PlayStoreReview {

    private PlayStoreReview() {
    }

    /** The review manager the app requests its in-app review from. */
    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
