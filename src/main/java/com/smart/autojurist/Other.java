/*
 * Shows a menu of topic buttons, titled by the "title" extra that the launching intent must carry.
 * Each button opens either the Single or the Tabbed activity with two extras: the button's own
 * label as "title" and a layout resource id as "layout". All eleven handlers share this shape.
 * Four of them open Single with a single_other_* layout, and seven open Tabbed with a
 * tabbed_other_* layout. No state is kept between clicks; each click builds a fresh intent.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Other extends Activity {	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setTitle(getIntent().getExtras().getString("title"));
	    // The content view has to be set before the findViewById lookups below, or they would find
	    // no buttons.
	    setContentView(R.layout.other);
	    
	  	((Button)findViewById(R.id.btn_other_apolosa)).setOnClickListener(new OnClickListener(){
	  		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Single.class);
			    // Using the button text as the title means the opened screen is headed by the same
			    // words the user tapped.
			    i.putExtra("title", ((Button)v).getText().toString());
			    // The layout goes across as an int resource id. Search sends the same key as an
			    // int too, after resolving a layout name.
			    i.putExtra("layout", R.layout.single_other_apolosa);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_kirpich)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Single.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.single_other_kirpich);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_neuplata)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Single.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.single_other_neuplata);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_pereezd)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        // This handler differs from the Single ones only in the target class and the
		        // tabbed_ layout it passes.
		        Intent i = new Intent(getApplicationContext(), Tabbed.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.tabbed_other_pereezd);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_obgon)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Tabbed.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.tabbed_other_obgon);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_pereshcoda)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Tabbed.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.tabbed_other_pereshcoda);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_net_polisa)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Tabbed.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.tabbed_other_net_polisa);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_odin_nomer)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Tabbed.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.tabbed_other_odin_nomer);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_tonirovka)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        Intent i = new Intent(getApplicationContext(), Tabbed.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.tabbed_other_tonirovka);
		        startActivity(i);
		    }
		});
		
	    ((Button)findViewById(R.id.btn_other_net_kresla)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
				// This is the last handler that opens Single; every one after it opens Tabbed.
				Intent i = new Intent(getApplicationContext(), Single.class);
				i.putExtra("title", ((Button)v).getText().toString());
				i.putExtra("layout", R.layout.single_other_net_kresla);
				startActivity(i);
		    }
		});
		
		((Button)findViewById(R.id.btn_other_nomera)).setOnClickListener(new OnClickListener(){
	 		public void onClick(View v) {
		        // This is the final handler and follows the same Tabbed pattern as the pereezd
		        // button.
		        Intent i = new Intent(getApplicationContext(), Tabbed.class);
			    i.putExtra("title", ((Button)v).getText().toString());
			    i.putExtra("layout", R.layout.tabbed_other_nomera);
		        startActivity(i);
		    }
		});
	}
}
