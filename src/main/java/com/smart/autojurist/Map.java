/*
 * Detail screen for one entry chosen in Info_address_russia's list. The "okrug" extra becomes the
 * title, and "address" is shown as text and handed to two map intents. The "part" and "dovira"
 * extras are phone numbers stored without a country code; each is shown on a button and dialed
 * with "+7 " put in front.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.URLEncoder;

public class Map extends Activity {
    /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getIntent().getExtras().getString("okrug"));
        setContentView(R.layout.map);
        
        ((TextView)findViewById(R.id.txt_map_address)).setText(getIntent().getExtras().getString("address"));

        ((Button)findViewById(R.id.btn_map_address)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("http://maps.google.com/maps/geo?q=" + URLEncoder.encode(getIntent().getExtras().getString("address")))));
			}
		});
        ((Button)findViewById(R.id.btn_map_navigate)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("google.navigation:q=" + URLEncoder.encode(getIntent().getExtras().getString("address")))));
			}
		});
        
        ((Button)findViewById(R.id.btn_map_part)).setText("Дежурная часть:\n+7 " + getIntent().getExtras().getString("part"));
        ((Button)findViewById(R.id.btn_map_part)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With part "495 000-00-00", Uri.encode turns "+7 495 000-00-00" into
				// "%2B7%20495%20000-00-00", so the plus sign survives inside the tel: URI.
				// ACTION_DIAL only fills in the dialer; it does not place the call.
				startActivity(new Intent(Intent.ACTION_DIAL, 
						Uri.parse("tel:" + Uri.encode("+7 " + getIntent().getExtras().getString("part")))));
			}
		});
        ((Button)findViewById(R.id.btn_map_dovira)).setText("Телефон доверия:\n+7 " + getIntent().getExtras().getString("dovira"));
        ((Button)findViewById(R.id.btn_map_dovira)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_DIAL, 
						Uri.parse("tel:" + Uri.encode("+7 " + getIntent().getExtras().getString("dovira")))));
			}
		});
    }
}
