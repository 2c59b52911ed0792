/*
 * Starts Main as the launcher would and checks that each menu button opens its screen with its
 * label as title and the right layout extra. The static helpers launch, next, tap and open are
 * shared by the other tests to walk from screen to screen. next clicks and returns the recorded
 * intent, open builds the activity that intent names, and tap does both.
 */
package com.smart.autojurist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Main as the launcher starts it: from the manifest's MAIN/LAUNCHER intent. */
    static Main launch() {
        Context c = RuntimeEnvironment.getApplication();
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        // Fails if the manifest's launcher entry is not Main.
        assertEquals(Main.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Main.class, launcher).setup().get();
    }

    /** Taps the button and returns the intent that it started. */
    static Intent next(Activity from, int button) {
        from.findViewById(button).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the button and starts, as the framework would, the screen that it asked for. */
    static Activity tap(Activity from, int button) {
        return open(next(from, button));
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            // The component's class name names the screen to build, with the same intent it was
            // started with.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachButtonOpensItsScreenWithItsLabelAndLayout() {
        Main main = launch();
        // Columns: button, expected screen class and expected layout extra, where 0 means none was
        // passed.
        Object[][] screens = {
            {R.id.dictofon, AudioRecorder.class, 0}, {R.id.inspector, Single.class, R.layout.single_inspector},
            {R.id.previshenie, Tabbed.class, R.layout.tabbed_previshenie}, {R.id.alcohol, Tabbed.class, R.layout.tabbed_alcohol},
            {R.id.proezd, Tabbed.class, R.layout.tabbed_proezd}, {R.id.dtp, Single.class, R.layout.single_dtp},
            {R.id.narusheniya, Other.class, 0}, {R.id.info, Info.class, 0}, {R.id.call, Call.class, 0}};
        for (Object[] s : screens) {
            Activity screen = tap(main, (Integer) s[0]);
            assertEquals(s[1], screen.getClass());
            assertEquals(((Button) main.findViewById((Integer) s[0])).getText().toString(), screen.getIntent().getStringExtra("title"));
            assertEquals(s[2], screen.getIntent().getIntExtra("layout", 0));
            // Setup must not make the screen finish itself.
            assertFalse(screen.isFinishing());
        }
        main.findViewById(R.id.poisk).performClick();
        // Search goes through the framework's search, not startActivity, so no started activity is
        // recorded.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
