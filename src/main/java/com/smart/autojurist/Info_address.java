/*
 * Sub-menu reached from Info, built the same way: the title comes from the "title" extra, then
 * four buttons each start a fixed activity with the tapped button's label as its title. Adding an
 * entry needs a new button id in the info_address layout, a target activity, and one more listener
 * of this form.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Info_address extends Activity {
    /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getIntent().getExtras().getString("title"));
        setContentView(R.layout.info_address);
        
        ((Button)findViewById(R.id.btn_info_address_russia)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An explicit intent only needs a Context to resolve the class. startActivity here
				// resolves to the enclosing activity's method, so the new screen opens on top of
				// this one.
				Intent i = new Intent(getApplicationContext(), Info_address_russia.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_address_moscow)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Info_address_moscow.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_address_medmoscow)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Info_address_medmoscow.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_address_medspb)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Info_address_medspb.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
    }
}
