/*
 * Robolectric tests for the search screen. Each test builds a Search activity from an
 * ACTION_SEARCH intent and reads the list adapter's items back as titles. The tests cover
 * substring and case matching, the error view shown when nothing matches, and the manifest wiring
 * that routes search to Search. The first test also clicks each result and checks that it opens
 * its article activity with the right layout extra and title, using the launch and open helpers
 * from MainTest.
 */
package com.smart.autojurist;

import static com.smart.autojurist.MainTest.launch;
import static com.smart.autojurist.MainTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** What the framework's search does with a typed query: an ACTION_SEARCH intent to the searchable activity. */
    static Search search(String query) {
        // setup() drives the activity through its lifecycle, so the adapter is already filled when
        // the activity is returned.
        return Robolectric.buildActivity(Search.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)).setup().get();
    }

    static List<String> titles(Search s) {
        ListAdapter a = s.getListAdapter();
        List<String> titles = new ArrayList<String>();
        // Items are cast to String, and their order is the adapter's order, so tests comparing
        // these lists also check result order.
        for (int i = 0; i < a.getCount(); i++) titles.add((String) a.getItem(i));
        return titles;
    }

    @Test
    public void queryFromMainListsMatchingArticlesThatOpenInTheirScreens() throws Exception {
        Main main = launch();
        main.findViewById(R.id.poisk).performClick();
        PackageManager pm = main.getPackageManager();
        // Without GET_META_DATA, the returned metaData would be null.
        ActivityInfo searchable = pm.getActivityInfo(new ComponentName(main, Search.class), PackageManager.GET_META_DATA);
        assertEquals(R.xml.searchable, searchable.metaData.getInt("android.app.searchable"));
        assertEquals(".Search", pm.getApplicationInfo(main.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable"));
        // setPackage limits resolution to this app, so the only match should be Search.
        Intent typed = new Intent(Intent.ACTION_SEARCH).setPackage(main.getPackageName());
        assertEquals(Search.class.getName(), pm.resolveActivity(typed, 0).activityInfo.name);

        Search s = search("Освидетельствован");
        assertEquals(Arrays.asList("Медицинское освидетельствование", "Алкоголь"), titles(s));
        assertEquals(View.GONE, s.findViewById(R.id.list_view_error).getVisibility());
        // Row i holds the activity class and layout extra expected for the result at index i, in
        // list order.
        Object[][] rows = {{Single.class, R.layout.single_info_faq_8}, {Tabbed.class, R.layout.tabbed_alcohol}};
        for (int i = 0; i < rows.length; i++) {
            // A row built with a null convertView is clicked, and the activity it starts is
            // recorded by the shadow and fetched next.
            s.getListAdapter().getView(i, null, s.getListView()).performClick();
            Activity article = open(shadowOf(s).getNextStartedActivity());
            assertEquals(rows[i][0], article.getClass());
            assertEquals(rows[i][1], article.getIntent().getIntExtra("layout", 0));
            // The opened article's title must equal the text of the list entry that was clicked.
            assertEquals(titles(s).get(i), article.getTitle().toString());
            assertFalse(article.isFinishing());
        }
    }

    @Test
    public void noMatchShowsTheErrorText() {
        Search s = search("нет такого слова");
        assertEquals(0, s.getListAdapter().getCount());
        assertEquals(View.VISIBLE, s.findViewById(R.id.list_view_error).getVisibility());
    }

    @Test
    public void upperCaseTextMatchesALowerCaseQuery() {
        List<String> lower = titles(search("осаго"));
        // The query matches five articles, and the upper-case query must give the same titles in
        // the same order.
        assertEquals(5, lower.size());
        assertEquals(lower, titles(search("ОСАГО")));
    }

    /** single_inspector is a menu with empty text: an empty query matches every other article. */
    @Test
    public void anEntryWithEmptyTextIsSkipped() {
        List<String> all = titles(search(""));
        int articles = 0;
        // Each layout field named single_ or tabbed_ counts as one article.
        for (Field f : R.layout.class.getFields()) if (f.getName().matches("(single|tabbed)_.*")) articles++;
        assertEquals(articles - 1, all.size());
        assertFalse(all.contains("Остановил инспектор"));
    }
}
