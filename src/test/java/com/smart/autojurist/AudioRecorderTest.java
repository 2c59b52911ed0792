/*
 * Drives the dictaphone. AudioRecorder lists the files in the Autojurist folder on external
 * storage and starts AudioRecorderService to record into it. A shared preference flag,
 * "recording", tells any AudioRecorder, including one opened later, that a recording is under way.
 * The tests start the service by hand from the intent the screen sent, advance the main looper's
 * clock to move the timers, and read the fake recorder and player states.
 */
package com.smart.autojurist;

import static com.smart.autojurist.MainTest.launch;
import static com.smart.autojurist.MainTest.next;
import static com.smart.autojurist.MainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.autojurist") // the timers' System.currentTimeMillis follows the main looper's clock
public class AudioRecorderTest {
    /**
     * The folder the screen lists and the service writes to; the fixtures put their files here.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Autojurist");
    /**
     * The default preferences hold the recording flag that the service sets and the screens read.
     */
    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Creates an empty file, which is enough to be listed and to take its name.
     */
    File recording(String name) throws Exception {
        folder.mkdirs();
        File f = new File(folder, name);
        new FileOutputStream(f).close();
        return f;
    }

    /**
     * Advances the paused main looper, running the timer updates due within that time and moving
     * its clock.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int image(AudioRecorder a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordRunsTheServiceUntilStop() {
        AudioRecorder rec = (AudioRecorder) tap(launch(), R.id.dictofon);
        assertEquals("nothing recorded yet", View.VISIBLE, rec.findViewById(R.id.audio_recorder_no_files).getVisibility());
        rec.findViewById(R.id.record).performClick();
        // The screen only asks to start the service; nothing runs it until the test builds it
        // below.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioRecorderService.class.getName(), start.getComponent().getClassName());
        // The service is handed path and filename separately; path ends in a slash, so together
        // they make folder/Запись_1.mp4 as checked below.
        assertEquals(folder.getAbsolutePath() + "/", start.getStringExtra("path"));
        assertEquals("Запись_1.mp4", start.getStringExtra("filename"));
        assertEquals(R.drawable.mic_on, image(rec, R.id.mic));
        assertFalse(rec.findViewById(R.id.record).isEnabled());

        // Calling create and then startCommand with flags 0 and start id 1 plays the part of the
        // system starting the service.
        ServiceController<AudioRecorderService> service = Robolectric.buildService(AudioRecorderService.class, start).create().startCommand(0, 1);
        MediaRecorder recorder = ReflectionHelpers.getField(service.get(), "recorder");
        ShadowMediaRecorder mic = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        assertEquals(new File(folder, "Запись_1.mp4").getAbsolutePath(), mic.getOutputPath());
        assertTrue(settings.getBoolean("recording", false));
        // Two seconds later, the notification text and the screen's timer both show the seconds as
        // 02; the timer format is mm:ss.mmm.
        idle(2000);
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(":02 уже записано"));
        TextView timer = rec.findViewById(R.id.rec_timer);
        assertTrue(timer.getText().toString().matches("\\d\\d:02\\.\\d{3}"));

        // A new screen learns of the running recording only from the saved flag, so it shows the
        // timer and keeps record disabled.
        AudioRecorder reopened = Robolectric.buildActivity(AudioRecorder.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.rec_timer).getVisibility());
        assertFalse(reopened.findViewById(R.id.record).isEnabled());

        rec.findViewById(R.id.stop).performClick();
        assertEquals(AudioRecorderService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The stop request is only recorded; destroying the service is what releases the recorder
        // and clears the flag.
        service.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, mic.getState());
        assertFalse(settings.getBoolean("recording", true));
        assertEquals(R.drawable.mic_off, image(rec, R.id.mic));
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertTrue(rec.findViewById(R.id.record).isEnabled());
        idle(2000);
        // The foreground notification is gone, and no later timer tick brings it back.
        assertNull("no notification after the service ends", shadowOf(service.get()).getLastForegroundNotification());
        rec.findViewById(R.id.stop).performClick();
        // The screen sends no second stop request once nothing is recording.
        assertNull("a second stop has nothing to end", shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }

    @Test
    public void takenFileNameIsSkipped() throws Exception {
        recording("Запись_1.mp4");
        AudioRecorder rec = (AudioRecorder) tap(launch(), R.id.dictofon);
        rec.findViewById(R.id.record).performClick();
        assertEquals("Запись_2.mp4", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("filename"));
    }

    @Test
    public void tapPlaysAFileAndDragSeeks() throws Exception {
        File f = recording("Запись_1.mp4");
        // Registers the file as a 65000 ms media with no preparation delay, so the fake player can
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Captures each MediaPlayer as it is created, since the screen keeps its player to itself.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<AudioRecorder> screen = Robolectric.buildActivity(AudioRecorder.class, next(launch(), R.id.dictofon)).setup();
        AudioRecorder rec = screen.get();
        ListView list = rec.getListView();
        assertEquals("Запись_1.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.record_list_item_name)).getText().toString());
        shadowOf(list).performItemClick(0);
        assertTrue(players.get(0).isPlaying());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.record_list_item_icon_play_on).getVisibility());
        SeekBar seek = rec.findViewById(R.id.seek);
        assertTrue(seek.isEnabled());
        assertEquals(65000, seek.getMax());
        idle(1500);
        // After 1.5 s of a 65000 ms file, the timer reads like 00:01.500, a newline, из, a newline
        // and 01:05.000; the pattern fixes only the seconds and the full length's milliseconds.
        assertTrue(((TextView) rec.findViewById(R.id.play_timer)).getText().toString().matches("\\d\\d:01\\.\\d{3}\nиз\n\\d\\d:05\\.000"));

        // Calls the listener as a user drag to 30000 ms would; fromUser true marks it as the
        // user's move.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
        idle(20);
        assertTrue(players.get(0).getCurrentPosition() >= 30000);
        assertTrue(seek.getProgress() >= 30000);
        screen.destroy();
        // Destroying the screen must release its player, which puts the fake in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void deleteRemovesTheCheckedFiles() throws Exception {
        recording("Запись_1.mp4");
        recording("Запись_2.mp4");
        // A subfolder must stay out of the list and survive deletion.
        new File(folder, "старые").mkdir();
        AudioRecorder rec = (AudioRecorder) tap(launch(), R.id.dictofon);
        ListView list = rec.getListView();
        View delete = rec.findViewById(R.id.delete);
        // Delete is hidden until some box is checked, and hidden again once nothing is checked.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        String checked = ((TextView) list.getChildAt(1).findViewById(R.id.record_list_item_name)).getText().toString();
        ((CheckBox) list.getChildAt(1).findViewById(R.id.record_list_item_checkbox)).setChecked(true);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertFalse(new File(folder, checked).exists());
        // Two entries remain: the unchecked file and the subfolder.
        assertEquals(2, folder.list().length);
        assertTrue(new File(folder, "старые").isDirectory());
        assertEquals(1, rec.getListAdapter().getCount());
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }

    @Test
    public void serviceStopsItselfWhenTheFolderCannotBeMade() throws Exception {
        // A plain file sits where the folder's parent should be, so the service cannot create
        // blocker/Autojurist.
        File blocker = new File(Environment.getExternalStorageDirectory(), "blocker");
        blocker.getParentFile().mkdirs();
        new FileOutputStream(blocker).close();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AudioRecorderService.class)
            .putExtra("path", blocker.getAbsolutePath() + "/Autojurist/").putExtra("filename", "Запись_1.mp4");
        AudioRecorderService service = Robolectric.buildService(AudioRecorderService.class, start).create().startCommand(0, 1).get();
        assertEquals("Невозможно создать папку для записи", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(settings.getBoolean("recording", false));
    }
}
