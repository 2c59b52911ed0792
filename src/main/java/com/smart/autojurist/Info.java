/*
 * Menu screen whose title comes from the "title" extra. Each of its three buttons starts another
 * activity and passes the button's own label as that activity's "title" extra, so the next screen
 * is headed by the text the user tapped.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Info extends Activity {
    /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getIntent().getExtras().getString("title"));
        setContentView(R.layout.info);

        ((Button)findViewById(R.id.btn_info_address)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Info_address.class);
        		// The label is read from the clicked view at click time, so whatever text the
        		// button currently shows becomes the next title.
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.btn_info_faq)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Info_faq.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.btn_info_fuflo)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Info_fuflo.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
    }
}
