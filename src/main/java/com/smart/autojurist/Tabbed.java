/*
 * A TabActivity that takes its title and layout from the intent's extras, just as Single does. It
 * builds two tabs, "tab1" and "tab2", each with an inflated custom indicator and a body that is an
 * existing view of the supplied layout. A "switch_to_tab2" extra selects the second tab at start.
 * Optional buttons in the layout either open further screens or, for btn_proezd_tab2, switch to
 * "tab2" in place.
 */
package com.smart.autojurist;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class Tabbed extends TabActivity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getIntent().getExtras().getString("title"));
		// The supplied layout must contain the TabHost that getTabHost() looks up, plus views with
		// ids content1 and content2. Those views become the tab bodies below.
		setContentView(getIntent().getExtras().getInt("layout"));
        
		// Declared final so the btn_proezd_tab2 listener further down can capture it.
		final TabHost tabHost = getTabHost();
		
		tabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		
		// Inflated with a null parent because the TabHost attaches the view itself as the tab's
		// indicator.
		View v1 = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab_chto_delat, null);
		TabSpec tab1 = tabHost.newTabSpec("tab1").setIndicator(v1).setContent(R.id.content1);
		tabHost.addTab(tab1);
		
		View v2 = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab_shtrafy, null);
		TabSpec tab2 = tabHost.newTabSpec("tab2").setIndicator(v2).setContent(R.id.content2);
		tabHost.addTab(tab2);
		
		// Evaluated after both tabs are added, because setCurrentTabByTag needs "tab2" to exist.
		// An absent flag reads as false, so the first tab stays selected.
		if (getIntent().getExtras().getBoolean("switch_to_tab2")==true) {
			tabHost.setCurrentTabByTag("tab2");
		}
		
		final Button btn_alcohol = (Button) findViewById(R.id.btn_alcohol);
		if (btn_alcohol!=null) {
			btn_alcohol.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Tabbed.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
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

		final Button btn_ctreate_admin_protocol = (Button) findViewById(R.id.btn_ctreate_admin_protocol);
		if (btn_ctreate_admin_protocol!=null) {
			btn_ctreate_admin_protocol.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                Intent intent = new Intent(getApplicationContext(), Single.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                intent.putExtra("layout", R.layout.single_info_faq_1);
	                startActivity(intent);
	            }
	        });
		}		

		final Button btn_info_address_medmoscow = (Button) findViewById(R.id.btn_info_address_medmoscow);
		if (btn_info_address_medmoscow!=null) {
			btn_info_address_medmoscow.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                // Unlike the other launches, no "layout" extra is passed here. Only the title
	                // travels with this intent.
	                Intent intent = new Intent(getApplicationContext(), Info_address_medmoscow.class);
	                intent.putExtra("title", ((Button) v).getText().toString());
	                startActivity(intent);
	            }
	        });
		}
		
		final Button btn_proezd_tab2 = (Button) findViewById(R.id.btn_proezd_tab2);
		if (btn_proezd_tab2!=null) {
			btn_proezd_tab2.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {                    
	                // Switches tabs inside this screen instead of starting a new activity.
	                tabHost.setCurrentTabByTag("tab2");
	            }
	        });
		}
    }
    
    /**
     * Paints every tab indicator with the unselected background, then repaints the current one.
     * The order matters, because the second call overrides the first for the selected tab.
     */
    private void setTabColors(TabHost tabHost)
    {
        // The child count equals the number of tabs added, two after onCreate.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
        {
           tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.bg1); // unselected
        }
        // getCurrentTab() returns the selected tab's index, which is also its child position in
        // the tab widget.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.bg2); // selected
    }  
}
