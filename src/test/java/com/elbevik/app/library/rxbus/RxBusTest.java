/*
 * Checks that RxBus routes a post by its integer code and that unsubscribing drops all of an
 * owner's subscriptions. The two owners subscribe in MAIN mode, so each post is followed by idling
 * the main looper before the assertion.
 */
package com.elbevik.app.library.rxbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void postReachesOnlySubscribersOfItsCodeUntilTheyUnsubscribe() {
        List<String> received = new ArrayList<>();
        Object home = new Object();
        Object mine = new Object();
        // The owner object is the key that unSubscribe later uses to remove this subscription.
        RxBus.getDefault().subscribe(home, 1, ThreadMode.MAIN, Boolean.class, value -> received.add("home " + value));
        RxBus.getDefault().subscribe(mine, 2, ThreadMode.MAIN, Boolean.class, value -> received.add("mine " + value));

        RxBus.getDefault().post(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[home true]", received.toString());

        RxBus.getDefault().unSubscribe(home);
        // After home unsubscribes, no one listens on code 1, so the list must stay unchanged.
        RxBus.getDefault().post(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[home true]", received.toString());
    }
}
