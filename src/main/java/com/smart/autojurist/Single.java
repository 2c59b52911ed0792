/*
 * An activity whose title and content layout come from the launching intent's "title" string and
 * "layout" int extras, so one class shows many different screens. After inflating that layout it
 * looks up a fixed set of button ids and attaches a click listener to each one the layout actually
 * contains. Each listener starts the next screen (Tabbed, Info_address or another Single) with the
 * tapped button's label as the new title and a layout resource id, so navigation is driven
 * entirely by the extras each screen passes on.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Single extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// The launching intent must carry extras: getExtras() returns null when there are none,
		// and this call would then throw before any view exists.
		setTitle(getIntent().getExtras().getString("title"));
		// This must run before the findViewById calls below; otherwise every lookup returns null
		// and no listener is attached. A missing "layout" extra gives getInt's default of 0, which
		// is not a usable layout id.
		setContentView(getIntent().getExtras().getInt("layout"));
		
		// A given layout holds only some of the buttons looked up here, so each lookup may be null
		// and is skipped rather than dereferenced.
		final Button btn_other_odin_nomer = (Button) findViewById(R.id.btn_other_odin_nomer);
		if (btn_other_odin_nomer!=null) {
			btn_other_odin_nomer.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Tabbed.class);
	                // The cast is sound because this listener is only set on this Button. Its
	                // visible text becomes the title of the screen being opened.
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.tabbed_other_odin_nomer);
	                // Tabbed reads this flag to open directly on its "tab2" tab. Launches that
	                // omit the extra get getBoolean's default of false and start on the first tab.
	                intent.putExtra("switch_to_tab2", true);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_alcohol = (Button) findViewById(R.id.btn_alcohol);
		if (btn_alcohol!=null) {
			btn_alcohol.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Tabbed.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                // The same Tabbed class shows a different tab set depending on the layout id
	                // passed here.
	                intent.putExtra("layout", R.layout.tabbed_alcohol);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_info_address = (Button) findViewById(R.id.btn_info_address);
		if (btn_info_address!=null) {
			btn_info_address.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Info_address.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.info_address);
	                startActivity(intent);
	            }
	        });
		}
		
		// Opens the same screen as btn_info_address under a separate view id.
		final Button btn_info_address1 = (Button) findViewById(R.id.btn_info_address1);
		if (btn_info_address1!=null) {
			btn_info_address1.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Info_address.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.info_address);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_ctreate_admin_protocol = (Button) findViewById(R.id.btn_ctreate_admin_protocol);
		if (btn_ctreate_admin_protocol!=null) {
			btn_ctreate_admin_protocol.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                // Starts a fresh Single on top of this one, so Back returns to the current
	                // screen. The layout id alone selects which FAQ page appears.
	                Intent intent = new Intent(getApplicationContext(), Single.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.single_info_faq_1);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_info_faq_6 = (Button) findViewById(R.id.btn_info_faq_6);
		if (btn_info_faq_6!=null) {
			btn_info_faq_6.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Single.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.single_info_faq_6);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_info_faq_8 = (Button) findViewById(R.id.btn_info_faq_8);
		if (btn_info_faq_8!=null) {
			btn_info_faq_8.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Single.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.single_info_faq_8);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_info_faq_11 = (Button) findViewById(R.id.btn_info_faq_11);
		if (btn_info_faq_11!=null) {
			btn_info_faq_11.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Single.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.single_info_faq_11);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_info_faq_2 = (Button) findViewById(R.id.btn_info_faq_2);
		if (btn_info_faq_2!=null) {
			btn_info_faq_2.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Single.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.single_info_faq_2);
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_info_faq_3 = (Button) findViewById(R.id.btn_info_faq_3);
		if (btn_info_faq_3!=null) {
			btn_info_faq_3.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Single.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.single_info_faq_3);
	                startActivity(intent);
	            }
	        });
		}
    }
}
