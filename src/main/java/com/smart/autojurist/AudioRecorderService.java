/*
 * Records microphone audio in the background. onStartCommand takes the folder and file name from
 * the starting intent, creates the folder if needed, and runs a MediaRecorder writing AMR
 * narrowband audio in an MPEG-4 container. It stores recording=true and the start time in the
 * default shared preferences for the recorder screen. A once-a-second runnable keeps a foreground
 * notification showing the elapsed time. onDestroy stops and releases the recorder and clears the
 * flag, and any setup failure shows a toast and stops the service.
 */
package com.smart.autojurist;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class AudioRecorderService extends Service {

	// Используется для уникального номера предупреждения
	private static final int NOTIFICATION_ID = 1;
	private static final int NOTIFICATION_UPDATE_MILLIS = 1000;
  private long recordStartTime = 0;
  private Handler handler = new Handler();
  private MediaRecorder recorder;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flag, int startId) {
    try{
      // After a START_STICKY restart the intent can be null; the resulting exception also ends in
      // the catch below.
      final String path = intent.getExtras().getString("path");
      final String filename = intent.getExtras().getString("filename");
      //папка сохранения аудиозаписей
      File _path = new File(path);
      //если папка не существует - создать
      if(!_path.exists() && !_path.mkdirs()){
        throw new IOException("Невозможно создать папку для записи");
      }
      //инициализация
      recorder = new MediaRecorder();
      // MediaRecorder needs this order: source, output format, encoder, output file, then prepare
      // and start.
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      recorder.setOutputFile(path+filename);
      recorder.prepare();
      recorder.start();
      recordStartTime = System.currentTimeMillis();
      // The first notification, and so the first startForeground call, comes one second after
      // recording starts.
      handler.postDelayed(updateRecording, NOTIFICATION_UPDATE_MILLIS);
      PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
      .edit().putBoolean("recording",true)
      .putLong("recordStartTime", recordStartTime).commit();
    }
    catch (Exception e){
      Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
      this.stopSelf();
    }
		return START_STICKY;
	}

	@Override
	public void onDestroy(){
    handler.removeCallbacks(updateRecording);
    stopForeground(true);
    // recorder is null only when setup failed before it was created, and in that case the flag was
    // never set to true.
    if(recorder!=null){
      try{
        recorder.stop();
      }
      catch (RuntimeException e){
        // stop throws when nothing was recorded: prepare or start failed, or stop came at once.
      }
      // release runs even when stop threw, so the native recorder is always freed.
      recorder.release();
      recorder=null;
      PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
      .edit().putBoolean("recording",false).commit();
    }
		super.onDestroy();
	}
  
	private Runnable updateRecording =
      new Runnable()
  {
		public void run()
    {
      // Elapsed time is shown as mm:ss in UTC; for example, 125000 ms gives 02:05.
      long time = System.currentTimeMillis() - recordStartTime;
      SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      String text = formatter.format(time);
      //обновление и отображение нотификатора
      Notification notif = new Notification(R.drawable.stat_notify_rec, "Запись", System.currentTimeMillis());
      Intent notificationIntent = new Intent(getApplicationContext(), AudioRecorder.class);
      notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 			
      PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0); 
      notif.setLatestEventInfo(getApplicationContext(), "Запись", text+" "+"уже записано", pendingIntent);
			// Each second a new Notification with the same id replaces the shown one. SINGLE_TOP
			// reuses the recorder screen if it is already on top.
			startForeground(NOTIFICATION_ID, notif);
      handler.postDelayed(this, NOTIFICATION_UPDATE_MILLIS);
    }
	};

}
