/*
 * Lists entries parsed from a raw XML resource and opens Map for the one tapped. onCreate parses
 * the file named by addresses(), keeps every "dict" element in the nodes field, and builds the row
 * labels from them. The adapter's shared click listener later reads four more values from the same
 * nodes, so the field must stay set for as long as rows can be tapped. A parse failure is shown as
 * a toast, not thrown.
 */
package com.smart.autojurist;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class Info_address_russia extends ListActivity {
	
    NodeList nodes;
    
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	 
	    setTitle(getIntent().getExtras().getString("title"));
	    setContentView(R.layout.list_view);
	    
	    String[]data = null;
	    
        try {
        	DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        	Document xml = db.parse(getResources().openRawResource(addresses()));
        	nodes = xml.getElementsByTagName("dict");
        	data = new String[nodes.getLength()];
        	for (int i=0; i<nodes.getLength(); i++) {
         		// Child indexes count every node, whitespace text included, so 3, 7, 11 and 15
         		// only reach the intended elements while the raw file keeps its exact layout. The
         		// label is the same value later sent as "okrug".
         		data[i] = nodes.item(i).getChildNodes().item(3).getChildNodes().item(0).getNodeValue(); 
        	}
        } catch(Exception ex) {
        	Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        
        setListAdapter(new ItemsAdapter(this, android.R.layout.simple_list_item_1, data));
	 }

	/** The raw file listed; each Info_address_* subclass names its own. */
	int addresses() {
		return R.raw.russia;
	}

	private class ItemsAdapter extends ArrayAdapter<String> {

		private String[] items;
		
		public ItemsAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
			
			this.items = objects;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.list_view_item, null);
			}
			((Button)v).setText(items[position]);

			((Button)v).setBackgroundResource(R.drawable.btn_seraya_seredina);
			
			// The row's position is stored as its view id, so the one shared listener can find the
			// matching dict. It is reset on every bind because recycled views arrive carrying an
			// older position.
			v.setId(position);
			v.setOnClickListener(onClickListener);

			return v;
		}	
		
		View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Map.class); 
				i.putExtra("okrug", nodes.item(v.getId()).getChildNodes().item(3).getChildNodes().item(0).getNodeValue()); 
				i.putExtra("address", nodes.item(v.getId()).getChildNodes().item(7).getChildNodes().item(0).getNodeValue());
				i.putExtra("part", nodes.item(v.getId()).getChildNodes().item(11).getChildNodes().item(0).getNodeValue());
				i.putExtra("dovira", nodes.item(v.getId()).getChildNodes().item(15).getChildNodes().item(0).getNodeValue());
        		startActivity(i);	
			}
		};
	}
}
