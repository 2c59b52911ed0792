/*
 * Builds the launcher menu from R.layout.main and gives each of its ten buttons a click handler:
 * one calls the framework's search, and the rest each start one screen. Every started Intent
 * carries the tapped button's label, read from the clicked view at tap time, so changing a label
 * in the layout changes the title the next screen receives. Single and Tabbed also need an int
 * layout id; the other screens get none, so their getIntExtra("layout", 0) yields 0.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher menu; each button opens its section with its own label as "title", and the article
 * screens with the R.layout id of their page as "layout".
 */
public class Main extends Activity {
    /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires the super call; skipping it makes the activity fail to start.
        super.onCreate(savedInstanceState);
        
        // The content view must be set before the lookups below, or findViewById returns null and
        // each cast-and-call throws.
        setContentView(R.layout.main);

        ((Button)findViewById(R.id.poisk)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The framework's search, set up by xml/searchable, hands the query to Search.
				onSearchRequested();
			}
		});
        
        ((Button)findViewById(R.id.dictofon)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AudioRecorder.class);
        		// v is the button that was tapped, so the cast holds, and the label is read anew
        		// on each tap.
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.inspector)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		// A single_ layout pairs with Single and a tabbed_ layout with Tabbed; the article
        		// tests check this pairing.
        		i.putExtra("layout", R.layout.single_inspector);
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.previshenie)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Tabbed.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.tabbed_previshenie);
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.alcohol)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Tabbed.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.tabbed_alcohol);
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.proezd)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Tabbed.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.tabbed_proezd);
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.dtp)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_dtp);
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.narusheniya)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No layout extra here: Other, Info and Call receive only the title.
				Intent i = new Intent(getApplicationContext(), Other.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Info.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
        
        ((Button)findViewById(R.id.call)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Call.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		startActivity(i);
			}
		});
    }
}
