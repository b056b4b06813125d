/*
 * A runner rather than an assertion test. Starting at WelcomeActivity, it waits for each screen to
 * settle, prints the screen's class name and texts, and then opens whichever activity that screen
 * started. The walk ends when a screen starts no further activity.
 */
package com.telbevel.sample;

import android.app.Activity;
import android.content.Intent;

import com.telbevel.AppCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The start command (README): the launcher against the stand-in server, printing each screen it reaches. */
public class StartApp extends AppCase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.baseUrl());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        while (screen != null) {
            settle();
            System.out.println("== " + screen.getClass().getSimpleName() + ": "
                    + texts(screen.getWindow().getDecorView()));
            // Only the next started intent is taken, so each screen leads to at most one other
            // screen.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            screen = started == null ? null : open(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started);
        }
    }
}
