/*
 * Lists partner cities read from the partners XML resource and opens Call_partner with the picked
 * entry's details. In each tr element, child nodes 1, 3, 5 and 7 hold city, name, address and
 * phones, and the shown list comes from node 1. A background task then reverse geocodes the last
 * known GPS location in Russian. If one of up to five localities matches a listed city, ignoring
 * case, it opens that entry unless Cancel was pressed on the progress dialog.
 */
package com.smart.autojurist;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class Call extends ListActivity
{
  NodeList nodes;
  ProgressDialog progressDialog;
  String[] cities;
  /**
   * The dialog's Cancel button sets this, and the background task reads it to skip the automatic
   * opening.
   */
  boolean canceled = false;
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(getIntent().getExtras().getString("title"));
    setContentView(R.layout.list_view);

    progressDialog = new ProgressDialog(this);
    
		try (InputStream is = getResources().openRawResource(R.raw.partners)){
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
	    nodes = db.parse(is).getElementsByTagName("tr");
      // cities[i] lines up with nodes.item(i), so a list position or match index is also the node
      // index passed to startActivity(int).
      cities = new String[nodes.getLength()];
			for(int i = 0; i < nodes.getLength(); i++){
        cities[i] = nodes.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
      }
		}
		catch (Exception e){
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}

    setListAdapter(new ItemsAdapter(this, android.R.layout.simple_list_item_1, cities));
    new GetLocation().execute();
  }
  
	/**
	 * Reads the four cells of the tr at this index and passes them as extras.
	 */
	private void startActivity(int id){
    Intent i = new Intent(getApplicationContext(), Call_partner.class);
    i.putExtra("city",nodes.item(id).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
    i.putExtra("name",nodes.item(id).getChildNodes().item(3).getChildNodes().item(0).getNodeValue());
    i.putExtra("address",nodes.item(id).getChildNodes().item(5).getChildNodes().item(0).getNodeValue());
    i.putExtra("phones",nodes.item(id).getChildNodes().item(7).getChildNodes().item(0).getNodeValue());
    startActivity(i);
  }
  
  private class GetLocation extends AsyncTask<String, Void, Exception>{
    protected void onPreExecute(){
      progressDialog.setMessage("Определение местоположения");
      progressDialog.setButton("Отмена", new OnClickListener(){
        @Override
        public void onClick(DialogInterface dialog, int arg1)
				{
          canceled = true;
		      dialog.dismiss();
		    }
      }); 
      progressDialog.show();     
    }
    /**
     * Every path returns null, so onPostExecute gets no error and only dismisses the dialog.
     */
    protected Exception doInBackground(String... params){
			try {
        LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // Only the fix the GPS provider has cached is used. When it is null, the call on loc
        // throws and the catch ends the task quietly.
        Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Locale locale = new Locale("ru", "RU");
        Geocoder gcd = new Geocoder(getApplicationContext(), locale);
        List<Address> addresses = gcd.getFromLocation(loc.getLatitude(),loc.getLongitude(), 5);
        // Localities are checked in geocoder order and the first one equal to a city wins; for
        // example, locality Москва matches an entry москва.
        for(int i = 0; i < addresses.size(); i++){
          String city = addresses.get(i).getLocality();
          if(city != null)
          for(int j = 0; j < cities.length; j++){
            if(city.equalsIgnoreCase(cities[j])){
              if(!canceled)
              startActivity(j);
              return null;
            }
          }
        }
        return null;
      } catch(Exception e){
        return null;
      }
		}
		
		protected void onPostExecute(Exception results){
      progressDialog.dismiss();
		}
  }  
  
  private class ItemsAdapter extends ArrayAdapter<String>
  {
    private String[] items;
    
    public ItemsAdapter(Context context, int textViewResourceId, String[] items)
    {
    	super(context, textViewResourceId, items);
    	this.items = items;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	View v = convertView;
    	if (v == null)
      {
    		LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = vi.inflate(R.layout.list_view_item, null);
      }
      ((Button)v).setText(items[position]);
      ((Button)v).setBackgroundResource(R.drawable.btn_seraya_seredina);
      // The row's id carries its position for the click listener; each row is a Button from
      // list_view_item.
      v.setId(position);
      v.setOnClickListener(onClickListener);
      
    	return v;
    }
    View.OnClickListener onClickListener = new View.OnClickListener(){
      @Override
      public void onClick(View view){
        // The id set in getView is the row position, so it selects the matching tr.
        startActivity(view.getId());
      }
    };
  }
}
