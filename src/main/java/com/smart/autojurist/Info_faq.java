/*
 * Question list in which each of the fifteen buttons opens the same Single activity. Every
 * listener sends the tapped button's label as "title" and one R.layout id as "layout". A question
 * and its page are tied together only by which id is written in which listener.
 */
package com.smart.autojurist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Info_faq extends Activity {
    /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getExtras() is read without a null check, so this screen must be started with a title
        // extra, as Info does.
        setTitle(getIntent().getExtras().getString("title"));
        setContentView(R.layout.info_faq);
        
        ((Button)findViewById(R.id.btn_info_faq_to)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every listener targets the same class; only the two extras differ from button to
				// button.
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		// R.layout values are ints generated at build time. Passing one inside this app's
        		// intents is fine, but the number must not be stored or compared across builds.
        		i.putExtra("layout", R.layout.single_info_faq_to);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_reg)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_reg);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_1)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		// Numbered questions pair button N with layout single_info_faq_N one to one. Both
        		// are plain resource ints, so the compiler cannot catch a mismatched pair.
        		i.putExtra("layout", R.layout.single_info_faq_1);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_2)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_2);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_3)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_3);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_4)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_4);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_5)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_5);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_6)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_6);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_7)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_7);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_8)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_8);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_9)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_9);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_10)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_10);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_11)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_11);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_12)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		i.putExtra("layout", R.layout.single_info_faq_12);
        		startActivity(i);
			}
		});
        ((Button)findViewById(R.id.btn_info_faq_13)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Single.class);
        		i.putExtra("title", ((Button)v).getText().toString());
        		// This is the last numbered entry. A fourteenth needs its button in the info_faq
        		// layout, its own single_info_faq layout, and one more listener copied from these.
        		i.putExtra("layout", R.layout.single_info_faq_13);
        		startActivity(i);
			}
		});
    }
}
