/*
 * Voice recorder screen that starts and stops recording through AudioRecorderService, lists the
 * files in the recordings folder, plays one back and deletes the checked ones. The record button
 * picks an unused numbered file name and passes folder and name to the service in recIntent, then
 * starts an on-screen timer. The service keeps recording after the screen closes and stores the
 * recording flag and its start time in shared preferences, which onResume reads to restart the
 * timer. stopAction is the common reset: it ends recording or playback, restores the buttons and
 * seek bar, and clears current. One Handler drives both the recording timer and the playback
 * monitor.
 */
package com.smart.autojurist;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AudioRecorder extends ListActivity {
  //переодичность обновления монитора воспроизведения
  private static final int SEEK_UPDATE_MILLIS = 10;
  //обработчик монитора воспроизведения
  private Handler handler = new Handler();
  //время начала записи
  private long recordStartTime = 0;
  //номер текущей композиции для воспроизведения
  private int current = -1;
  //состояние записи
  private boolean recording = false;
  //путь сохранения файла с записью, имя файла
  private String path, filename;
  //плеер
  private MediaPlayer player;
  
  //адаптер списка записей
  private ItemsAdapter listAdapter;
  //счетчик файлов записи, состояние записи
  private SharedPreferences settings; 
  //сохранение данного процесса, что бы при закрытии активити запись не останавливалась
  private Intent recIntent;
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle("Диктофон");
    setContentView(R.layout.audio_recorder);
    // The screen stays on while this activity is shown, so the running timers stay visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
    ((SeekBar)findViewById(R.id.seek)).setEnabled(false);

    //папка с записями
    path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Autojurist/";
    // The same Intent object serves both startService and stopService, so the extras put on it in
    // the record handler travel with each start.
    recIntent = new Intent(getApplicationContext(), AudioRecorderService.class);
    //инициализация настроечных параметров
    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    //actions
		((Button)findViewById(R.id.record)).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        File file;
        // Each pass reads the counter, bumps it, commits it and builds a name, repeating while
        // that file exists. For example, with 4 stored and Запись_5.mp4 on disk, the loop commits
        // 5, then 6, and settles on Запись_6.mp4.
        do{
          //номер файла
          int filenum = settings.getInt("filenum", 0);
          filenum++;
          //сохранить
          settings.edit().putInt("filenum", filenum).commit();
          //сформировать имя файла
          filename = "Запись_"+filenum+".mp4";
          file = new File(path+filename);          
        }while(file.exists());
				try
				{
          // stopAction releases any playback or earlier recording and re-enables the record button
          // first; startRecTimer then disables it again.
          stopAction();
          recIntent.putExtra("path", path);
          recIntent.putExtra("filename", filename);
          startService(recIntent);
          // The on-screen timer uses this local start time, while the service stores its own start
          // time a moment later, which onResume uses after the screen is recreated.
          startRecTimer(System.currentTimeMillis());
				}
				catch (Exception e)
        {
					Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
				}        
			}
		});  
    
		((Button)findViewById(R.id.stop)).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        stopAction();
      }
    });
    
		((SeekBar)findViewById(R.id.seek)).setOnSeekBarChangeListener(new OnSeekBarChangeListener()
    {
			@Override
			public void onProgressChanged(SeekBar play, int progress, boolean fromUser)
      {
        // Only user drags seek the player. The setProgress calls from updatePlaying arrive with
        // fromUser false, so the monitor does not feed back into seekTo. Progress is in
        // milliseconds because the bar's max is the track duration.
        if(fromUser){
          play.setProgress(progress);
          player.seekTo(progress);
          // Dragging after playback has finished restarts it from the chosen point.
          if(!player.isPlaying())
            player.start();
        }
      }
			@Override
			public void onStartTrackingTouch(SeekBar play) {}
			@Override
			public void onStopTrackingTouch(SeekBar play) {}
    });
    
		((Button)findViewById(R.id.delete)).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        File _path = new File(path);
        // Goes by row: the file named in each checked row is deleted.
        for(int i = 0; i < listAdapter.items.size(); i++){
          if(listAdapter.items.get(i).checked){
            new File(_path, listAdapter.items.get(i).name).delete();
          }
        }
        // The list is rebuilt from the folder with every checked flag cleared, so the delete
        // button is hidden to match.
        drawFileList();
        v.setVisibility(View.INVISIBLE);
			}
		});
    
    //отрисовка списка записей
    drawFileList();
	}
  
  /**
   * Plays the clicked recording. stopAction first releases any player or recording. A new
   * MediaPlayer is then prepared synchronously and started, the row's icons switch to playing, and
   * the seek bar max becomes the duration in milliseconds.
   */
  @Override
  protected void onListItemClick(ListView l, View v, int pos, long id)
  {
    super.onListItemClick(l, v, pos, id);
    try{
      stopAction();
      File _path = new File(path);
      player = new MediaPlayer();
      // For this adapter the row id equals the position; the row names the file to play.
      player.setDataSource(new File(_path, listAdapter.items.get((int)id).name).getAbsolutePath());
      player.prepare();
      player.start();
      // On completion only current is cleared. The player stays alive so the seek bar can restart
      // it, and the next stopAction or onDestroy releases it.
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
      {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
          current = -1;
        }
      });
      current = pos;
      
      // The clicked row changes at once; getView shows the same icons for whichever row's position
      // equals current.
      v.findViewById(R.id.record_list_item_icon_play).setVisibility(View.INVISIBLE);
      v.findViewById(R.id.record_list_item_icon_play_on).setVisibility(View.VISIBLE);
      
      ((SeekBar)findViewById(R.id.seek)).setMax(player.getDuration());
      ((SeekBar)findViewById(R.id.seek)).setEnabled(true);
      ((TextView)findViewById(R.id.play_timer)).setVisibility(View.VISIBLE);
      // Removing before posting keeps a single monitor running when another track is picked.
      handler.removeCallbacks(updatePlaying); 
      handler.postDelayed(updatePlaying, SEEK_UPDATE_MILLIS);
    }
    catch (Exception e){
      Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
	}
  
  @Override
  public void onResume(){
    super.onResume();
    // A recreated activity restarts the timer from the start time the service stored. This
    // instance's recordStartTime is only the fallback.
    if(settings.getBoolean("recording",false)){
      startRecTimer(settings.getLong("recordStartTime", recordStartTime));
    }
  }
  
  @Override
  public void onDestroy(){
    // The recording goes on in the service; only this screen's timers and player end here.
    handler.removeCallbacks(updateRecording);
    handler.removeCallbacks(updatePlaying);
    if(player != null){
      player.release();
      player = null;
    }
    super.onDestroy();
  }
  
  /**
   * Puts the screen into recording mode from the given start time. It schedules the timer and
   * disables the seek bar, delete and record buttons until stopAction.
   */
  private void startRecTimer(long time){
    recording = true;
    recordStartTime = time;
    handler.postDelayed(updateRecording, SEEK_UPDATE_MILLIS);
    ((SeekBar)findViewById(R.id.seek)).setEnabled(false);
    ((Button)findViewById(R.id.delete)).setEnabled(false);
    ((ImageView)findViewById(R.id.mic)).setImageResource(R.drawable.mic_on);
    ((TextView)findViewById(R.id.rec_timer)).setVisibility(View.VISIBLE);
    ((Button)findViewById(R.id.record)).setEnabled(false);
  }
  
  /**
   * Runs before recording, before playback and from the stop button. Each branch acts only if its
   * resource is active, so when idle it just resets the seek bar, re-enables delete and clears
   * current. Stopping the service ends the recording it holds.
   */
  private void stopAction(){
    if(recording){
      recording = false;
      ((Button)findViewById(R.id.record)).setEnabled(true);
      ((ImageView)findViewById(R.id.mic)).setImageResource(R.drawable.mic_off);	
      ((TextView)findViewById(R.id.rec_timer)).setVisibility(View.INVISIBLE);  
      drawFileList();
      handler.removeCallbacks(updateRecording);
      stopService(recIntent);
    }
    if(player != null){
      player.release();
      player = null;
      handler.removeCallbacks(updatePlaying);   
      ((TextView)findViewById(R.id.play_timer)).setVisibility(View.INVISIBLE);  
    }
    ((SeekBar)findViewById(R.id.seek)).setProgress(0);
    ((SeekBar)findViewById(R.id.seek)).setEnabled(false);
    ((Button)findViewById(R.id.delete)).setEnabled(true);
    current = -1;
    // listAdapter stays null while the folder has never been listed successfully, for example
    // before it exists.
    if(listAdapter != null){
      listAdapter.notifyDataSetChanged();
    }
  }
  
	private Runnable updateRecording =
      new Runnable()
  {
		public void run()
    {
      // Elapsed milliseconds are formatted in UTC so no zone offset is added; for example, 75250
      // ms shows as 01:15.250.
      long time = System.currentTimeMillis() - recordStartTime;
      SimpleDateFormat formatter = new SimpleDateFormat("mm:ss.SSS");
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      ((TextView)findViewById(R.id.rec_timer)).setText(formatter.format(time));
      // Reposts itself every 10 ms until stopAction or onDestroy removes it.
      handler.postDelayed(this, SEEK_UPDATE_MILLIS);
    }
	};
  
	private Runnable updatePlaying =
      new Runnable()
  {
		public void run()
    {
      SimpleDateFormat formatter = new SimpleDateFormat("mm:ss.SSS");
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      // Shows position and duration on three lines, for example 00:05.120, из, 01:30.000; the seek
      // bar follows the same millisecond position.
      String time = formatter.format(player.getCurrentPosition())+"\nиз\n"+formatter.format(player.getDuration());
      ((TextView)findViewById(R.id.play_timer)).setText(time);
      ((SeekBar)findViewById(R.id.seek)).setProgress(player.getCurrentPosition());
      handler.postDelayed(this, SEEK_UPDATE_MILLIS);
    }
	};

  /**
   * Builds a fresh Record list from the plain files in the recordings folder, with last-modified
   * times in the default locale format. It installs a new adapter, so checked flags reset each
   * time. listFiles returns null when the folder is missing or unreadable; then the old adapter
   * stays and the empty-state text shows. An empty existing folder gives an empty list with that
   * text hidden.
   */
  private void drawFileList(){
    ArrayList<Record> items = new ArrayList<Record>();
    File _path = new File(path);
    File[] files = _path.listFiles();
    if(files != null)
    {
      ((TextView)findViewById(R.id.audio_recorder_no_files)).setVisibility(View.GONE);
      for(int i = 0; i < files.length; i++){
        if(!files[i].isDirectory()){
          DateFormat df = DateFormat.getDateTimeInstance();
          Date d = new Date(files[i].lastModified());
          Record item = new Record();
          item.name = files[i].getName();
          item.date = df.format(d);
          items.add(item);
        }
      }
      listAdapter = new ItemsAdapter(this, R.layout.audio_recorder_list_item, items);
      setListAdapter(listAdapter);
    }
    else
      ((TextView)findViewById(R.id.audio_recorder_no_files)).setVisibility(View.VISIBLE);
  }
  
  private class ItemsAdapter extends ArrayAdapter<Record>
  {
    /**
     * Refers to the same list the ArrayAdapter holds, so check flags set by the listener are what
     * getView and the delete button read.
     */
    private ArrayList<Record> items;
    
    public ItemsAdapter(Context context, int textViewResourceId, ArrayList<Record> items)
    {
    	super(context, textViewResourceId, items);
    	this.items = items;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	// Rows are recycled, so text, icons, id, check state and listener are set again on every
    	// call.
    	View v = convertView;
    	if (v == null)
      {
    		LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = vi.inflate(R.layout.audio_recorder_list_item, null);
      }
      Record it = items.get(position);
    	if (it != null)
      {
        ((TextView)v.findViewById(R.id.record_list_item_name)).setText(it.name);
        ((TextView)v.findViewById(R.id.record_list_item_date)).setText(it.date);
        // current marks the playing row; -1 matches no row.
        if(position == current){
          v.findViewById(R.id.record_list_item_icon_play).setVisibility(View.INVISIBLE);
          v.findViewById(R.id.record_list_item_icon_play_on).setVisibility(View.VISIBLE);
        }
        else{
          v.findViewById(R.id.record_list_item_icon_play).setVisibility(View.VISIBLE);
          v.findViewById(R.id.record_list_item_icon_play_on).setVisibility(View.INVISIBLE);
        }
        // The id is set before setChecked because setChecked on a recycled row fires the listener,
        // which then writes the value back to this position rather than the old one.
        v.setId(position);
        ((CheckBox)v.findViewById(R.id.record_list_item_checkbox)).setChecked(it.checked);
        ((CheckBox)v.findViewById(R.id.record_list_item_checkbox)).setOnCheckedChangeListener(onCheckChangeListener);
      }
    	return v;
    }
    
    OnCheckedChangeListener onCheckChangeListener = new OnCheckedChangeListener(){
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // The checkbox's parent is the row layout, whose id getView set to the row position; that
        // id maps the change back to its Record.
        int position = ((RelativeLayout)buttonView.getParent()).getId();
        items.get(position).checked = isChecked;
        // All rows are scanned after each change, and the delete button stays visible while at
        // least one is checked.
        boolean check = false;
        for(int i = 0; i < items.size(); i++){
          if(items.get(i).checked)
            check = true;
        }
        if(check)
          ((Button)findViewById(R.id.delete)).setVisibility(View.VISIBLE);
        else
          ((Button)findViewById(R.id.delete)).setVisibility(View.INVISIBLE);
      }
    };
  }
  
  /**
   * One list row: file name, formatted modified time, and whether the row is selected for
   * deletion.
   */
  private class Record
  {
    public String name;
    public String date;
    public boolean checked = false;
  }
}
