/*
 * Two-item menu that opens the shared Single activity. Each button sends its label as "title" and
 * a single_info_fuflo_* layout id as "layout", the same hand-off Info_faq uses.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Info_fuflo extends Activity {
    /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getIntent().getExtras().getString("title"));
        setContentView(R.layout.info_fuflo);
        
        ((Button)findViewById(R.id.btn_info_fuflo_garantiya)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_fuflo_garantiya);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_fuflo_return)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		// A new topic here needs its button in the info_fuflo layout, its own layout
        		// resource, and a listener of this form.
        		i.putExtra("layout", R.layout.single_info_fuflo_return);
        		startActivity(i);
			}
		});
    }
}
