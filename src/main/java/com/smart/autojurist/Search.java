/*
 * Searches a bundled XML resource for entries whose text contains the "query" extra, then lists
 * the matching titles as buttons. Matching fills two parallel lists, titles and layout names, so
 * one index names one entry in both. Each row's view id is set to its list position. A click uses
 * that id to look up the layout name, picks Single or Tabbed from a substring of the name, and
 * passes the resolved layout id together with the title.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Search extends ListActivity {
    /**
     * Index n here and index n in layoutList always come from the same dict entry, because both
     * lists are appended together.
     */
    ArrayList<String> titleList = new ArrayList<String>();
    ArrayList<String> layoutList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Результаты поиска");
        setContentView(R.layout.list_view);

        // Lowercasing both the query and the entry text makes matching case-insensitive. An empty
        // query matches every entry that has text, since contains("") is true.
        String query = getIntent().getExtras().getString("query").toLowerCase();
        try (InputStream is = getResources().openRawResource(R.raw.articles)) {
            DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder  builder = factory.newDocumentBuilder();
            Document dom = builder.parse(is);
            NodeList root = dom.getElementsByTagName("dict");
            // Each <dict> entry: child 7 holds the title, child 11 the text, child 15 the layout name
            for (int i = 0; i < root.getLength(); i++) {
                // If the text element is empty it has no child, so item(0) is null and the entry
                // is skipped by the check below.
                Node content = root.item(i).getChildNodes().item(11).getChildNodes().item(0);
                if (content != null) {
                    String content_text = content.getNodeValue().toLowerCase();
                    if (content_text.contains(query)) {
                        // The title and the layout name are added one after the other, which keeps
                        // the two lists aligned for the click handler.
                        titleList.add(root.item(i).getChildNodes().item(7).getChildNodes().item(0).getNodeValue());
                        layoutList.add(root.item(i).getChildNodes().item(15).getChildNodes().item(0).getNodeValue());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a parse error or a missing child node, stops the scan here.
            // Matches collected before it stay in the lists and are still shown.
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        // This check also runs after an exception, so a failed parse with no earlier matches shows
        // the error view.
        if (titleList.size() == 0) {
            TextView error = (TextView)findViewById(R.id.list_view_error);
            error.setVisibility(View.VISIBLE);
        }

        setListAdapter(new ItemsAdapter(this, android.R.layout.simple_list_item_1, titleList));

    }

    private class ItemsAdapter extends ArrayAdapter<String> {
        private ArrayList<String> items;
        public ItemsAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, and the root of list_view_item must be a Button because
                // of the casts below.
                v = li.inflate(R.layout.list_view_item, null);
            }
            ((Button)v).setText(items.get(position));

            ((Button)v).setBackgroundResource(R.drawable.btn_seraya_seredina);

            // The view id carries the list position for the click handler
            v.setId(position);
            // Every row shares this one listener and tells rows apart only by the id set above.
            v.setOnClickListener(onClickListener);
            return v;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id equals the row position, for example 2 for the third match, so it indexes
                // straight into layoutList.
                String layout = layoutList.get(v.getId());
                Intent i;
                // "single" is tested first, so a name containing both words opens Single. A name
                // containing neither makes the click do nothing.
                if(layout.contains("single")) {
                    i = new Intent(getApplicationContext(), Single.class);
                } else if (layout.contains("tabbed")) {
                    i = new Intent(getApplicationContext(), Tabbed.class);
                } else {
                    return;
                }
                i.putExtra("title", titleList.get(v.getId()));
                // The stored string is a layout name, turned into the int id that Single and
                // Tabbed receive elsewhere; getIdentifier gives 0 when no such layout exists.
                i.putExtra("layout", getResources().getIdentifier(layout, "layout", getPackageName()));
                startActivity(i);
            }
        };
    }

}
