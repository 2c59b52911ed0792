/*
 * Shows one partner's details from the launching intent: the extras "city", "name", "address" and
 * "phones" fill the title, two text views and several buttons. The address and phone extras are
 * pipe-separated lists, split once in onCreate. The click listeners capture the resulting arrays
 * and hand off to other apps through ACTION_VIEW and ACTION_DIAL intents.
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

public class Call_partner extends Activity {
    /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getIntent().getExtras().getString("city"));
        setContentView(R.layout.call_partner);
        
        TextView name_text = (TextView)findViewById(R.id.txt_partner_name);
        name_text.setText(getIntent().getExtras().getString("name"));
        
        // split takes a regex, so the pipe must be escaped; an unescaped "|" matches the empty
        // string and splits between every character. The array is final because the map listener
        // below reads it.
        final String[] address = getIntent().getExtras().getString("address").split("\\|");
        
        String addr = address[0];
        // Only the first two parts are shown, joined with no separator: "Main St 5|office 2"
        // displays as "Main St 5office 2".
        if(address.length > 1) {
        	addr += address[1];
        }
        TextView address_text = (TextView)findViewById(R.id.txt_partner_address);
        address_text.setText(addr);
        
        Button map_btn = (Button)findViewById(R.id.btn_map_browser);
        map_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://partner.example/")));
			}
		});
        
        Button gmap_btn = (Button)findViewById(R.id.btn_map_address);
        gmap_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the first address part goes into the query, URL-encoded so that spaces and
				// commas cannot break the geo URI.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + URLEncoder.encode(address[0]))));
			}
		});
              
        final String[]phones = getIntent().getExtras().getString("phones").split("\\|");
        
        // Each of up to four numbers gets its own button, which is made visible, labelled, and set
        // to open the dialer with that number filled in; entries after the fourth are ignored.
        // split always returns at least one element, so this first check passes whenever the extra
        // is present.
        if(phones.length > 0) {
            findViewById(R.id.btn_partner_phone_1).setVisibility(Button.VISIBLE);
            ((Button)findViewById(R.id.btn_partner_phone_1)).setText(phones[0]);
            ((Button)findViewById(R.id.btn_partner_phone_1)).setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phones[0]))));
    			}
    		});
        }
        if(phones.length > 1) {
            findViewById(R.id.btn_partner_phone_2).setVisibility(Button.VISIBLE);
            ((Button)findViewById(R.id.btn_partner_phone_2)).setText(phones[1]);
            ((Button)findViewById(R.id.btn_partner_phone_2)).setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phones[1]))));
    			}
    		});
        }
        if(phones.length > 2) {
            findViewById(R.id.btn_partner_phone_3).setVisibility(Button.VISIBLE);
            ((Button)findViewById(R.id.btn_partner_phone_3)).setText(phones[2]);
            ((Button)findViewById(R.id.btn_partner_phone_3)).setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phones[2]))));
    			}
    		});
        }
        if(phones.length > 3) {
            findViewById(R.id.btn_partner_phone_4).setVisibility(Button.VISIBLE);
            ((Button)findViewById(R.id.btn_partner_phone_4)).setText(phones[3]);
            ((Button)findViewById(R.id.btn_partner_phone_4)).setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phones[3]))));
    			}
    		});
        }
    }
}
