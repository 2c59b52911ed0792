package com.smart.autojurist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Main as the launcher starts it: from the manifest's MAIN/LAUNCHER intent. */
    static Main launch() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        assertEquals(Main.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Main.class, launcher).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreenWithItsLabelAndLayout() {
        Main main = launch();
        Object[][] screens = {
            {R.id.dictofon, AudioRecorder.class, 0}, {R.id.inspector, Single.class, R.layout.single_inspector},
            {R.id.previshenie, Tabbed.class, R.layout.tabbed_previshenie}, {R.id.alcohol, Tabbed.class, R.layout.tabbed_alcohol},
            {R.id.proezd, Tabbed.class, R.layout.tabbed_proezd}, {R.id.dtp, Single.class, R.layout.single_dtp},
            {R.id.narusheniya, Other.class, 0}, {R.id.info, Info.class, 0}, {R.id.call, Call.class, 0}};
        for (Object[] s : screens) {
            Button b = main.findViewById((Integer) s[0]);
            b.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
            assertEquals(b.getText().toString(), next.getStringExtra("title"));
            assertEquals(s[2], next.getIntExtra("layout", 0));
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) s[1], next).setup().get();
            assertFalse(screen.isFinishing());
        }
        main.findViewById(R.id.poisk).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
