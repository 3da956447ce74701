/*
 * Starts the app and its launcher activity through MainActivityTest.start, so it waits the same
 * way, then prints the feed's last loaded URL and the WebView's user agent.
 */
package com.s109.copenhagenparts;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Not a test: starts MyApp and MainActivity under Robolectric, lets start-up finish
// and prints what the screen holds. Run it with the README's start command.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.start();
        // This prints null when start-up did not load the feed within start's polling limit.
        System.out.println("feed loaded: " + shadowOf(activity.feedView).getLastLoadedUrl());
        System.out.println("user agent: " + activity.feedView.getSettings().getUserAgentString());
    }
}
