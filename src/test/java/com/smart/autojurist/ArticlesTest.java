/*
 * Checks the article screens, Single and Tabbed, which take a layout id in the intent and wire the
 * link buttons found in it. The article helper builds either screen straight from a title and
 * layout. This lets one test open every single_ and tabbed_ layout found by reflection on R.layout
 * and click each known link present there. Other tests follow the paths from Main through Other,
 * Info and its FAQ and warranty menus, checking that each page lands in the right screen class
 * with the right layout.
 */
package com.smart.autojurist;

import static com.smart.autojurist.MainTest.launch;
import static com.smart.autojurist.MainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    /**
     * Skips Main: the title is a placeholder, and setup runs the lifecycle through resume, so the
     * layout is inflated and its buttons are wired.
     */
    static Activity article(Class<? extends Activity> screen, int layout) {
        Intent i = new Intent().putExtra("title", "t").putExtra("layout", layout);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    @Test
    public void singleLinkOpensTheTabbedArticleOnItsSecondTab() {
        Activity single = tap(launch(), R.id.inspector);
        assertEquals("Остановил инспектор", single.getTitle().toString());
        Tabbed tabbed = (Tabbed) tap(single, R.id.btn_other_odin_nomer);
        assertEquals(R.layout.tabbed_other_odin_nomer, tabbed.getIntent().getIntExtra("layout", 0));
        // The link opens the article on its second tab, not the default first one.
        assertEquals("tab2", tabbed.getTabHost().getCurrentTabTag());
    }

    @Test
    public void tabbedShowsTwoTabsOpensOnTheFirstAndSwitchesToFines() {
        Tabbed tabbed = (Tabbed) tap(launch(), R.id.proezd);
        TabHost tabs = tabbed.getTabHost();
        String[] labels = {"Что делать", "Штрафы"};
        int[] bodies = {R.id.content1, R.id.content2};
        for (int t = 0; t < 2; t++) {
            // Specs are looked up by tag tab1 and tab2; extracting their shadow gives the
            // indicator view and the content id.
            ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getSpecByTag("tab" + (t + 1)));
            assertEquals(labels[t], ((TextView) spec.getIndicatorAsView().findViewById(R.id.tabsText)).getText().toString());
            assertEquals(bodies[t], spec.getContentViewId());
        }
        assertEquals("tab1", tabs.getCurrentTabTag());
        assertEquals(R.id.content1, tabs.getCurrentView().getId());
        // The in-page button on the first tab switches to the second tab.
        tabbed.findViewById(R.id.btn_proezd_tab2).performClick();
        assertEquals(R.id.content2, tabs.getCurrentView().getId());
    }

    /** Each link button that Single or Tabbed wires stands in one of its layouts and opens its target. */
    @Test
    public void everyWiredLinkIsPlacedAndOpensItsTarget() throws Exception {
        // Columns: the screen that wires the link, the button id, the screen it must start, and
        // the layout extra it must pass, where 0 means no layout extra.
        Object[][] links = {
            {Single.class, R.id.btn_other_odin_nomer, Tabbed.class, R.layout.tabbed_other_odin_nomer},
            {Single.class, R.id.btn_alcohol, Tabbed.class, R.layout.tabbed_alcohol},
            {Single.class, R.id.btn_info_address, Info_address.class, R.layout.info_address},
            {Single.class, R.id.btn_info_address1, Info_address.class, R.layout.info_address},
            {Single.class, R.id.btn_ctreate_admin_protocol, Single.class, R.layout.single_info_faq_1},
            {Single.class, R.id.btn_info_faq_2, Single.class, R.layout.single_info_faq_2},
            {Single.class, R.id.btn_info_faq_3, Single.class, R.layout.single_info_faq_3},
            {Single.class, R.id.btn_info_faq_6, Single.class, R.layout.single_info_faq_6},
            {Single.class, R.id.btn_info_faq_8, Single.class, R.layout.single_info_faq_8},
            {Single.class, R.id.btn_info_faq_11, Single.class, R.layout.single_info_faq_11},
            {Tabbed.class, R.id.btn_alcohol, Tabbed.class, R.layout.tabbed_alcohol},
            {Tabbed.class, R.id.btn_info_address, Info_address.class, R.layout.info_address},
            {Tabbed.class, R.id.btn_ctreate_admin_protocol, Single.class, R.layout.single_info_faq_1},
            {Tabbed.class, R.id.btn_info_address_medmoscow, Info_address_medmoscow.class, 0}};
        // Arrays hash by identity, so each table row counts once however many layouts hold its
        // button.
        Set<Object[]> found = new HashSet<Object[]>();
        // Every public field of R.layout is a layout id; only names starting single_ or tabbed_
        // are opened, each in its matching screen.
        for (Field f : R.layout.class.getFields()) {
            Class<? extends Activity> screen = f.getName().startsWith("single_") ? Single.class
                : f.getName().startsWith("tabbed_") ? Tabbed.class : null;
            if (screen == null) continue;
            Activity a = article(screen, f.getInt(null));
            for (Object[] link : links) {
                // findViewById returns null when this layout lacks the button, so rows for other
                // layouts or the other screen are skipped.
                Button b = link[0] == screen ? (Button) a.findViewById((Integer) link[1]) : null;
                if (b == null) continue;
                found.add(link);
                b.performClick();
                Intent next = shadowOf(a).getNextStartedActivity();
                // The layout name is the failure message, so a broken assertion names the page
                // that holds the faulty button.
                assertEquals(f.getName(), ((Class<?>) link[2]).getName(), next.getComponent().getClassName());
                assertEquals(b.getText().toString(), next.getStringExtra("title"));
                assertEquals(f.getName(), link[3], next.getIntExtra("layout", 0));
            }
        }
        // Every row must have been found in at least one layout; a row whose button no layout
        // holds fails here.
        assertEquals(links.length, found.size());
    }

    /** single_* layouts open in Single, tabbed_* in Tabbed: a mismatch has no TabHost or no content. */
    @Test
    public void otherPairsEachArticleWithTheScreenOfItsLayout() {
        Activity other = tap(launch(), R.id.narusheniya);
        int[] buttons = {R.id.btn_other_apolosa, R.id.btn_other_kirpich, R.id.btn_other_neuplata, R.id.btn_other_pereezd,
            R.id.btn_other_obgon, R.id.btn_other_pereshcoda, R.id.btn_other_net_polisa, R.id.btn_other_odin_nomer,
            R.id.btn_other_tonirovka, R.id.btn_other_net_kresla, R.id.btn_other_nomera};
        for (int id : buttons) {
            Activity article = tap(other, id);
            // The layout id is turned back into its resource name to decide which screen class
            // should have opened it.
            String layout = article.getResources().getResourceEntryName(article.getIntent().getIntExtra("layout", 0));
            assertEquals(layout, layout.startsWith("tabbed_") ? Tabbed.class : Single.class, article.getClass());
            assertEquals(((Button) other.findViewById(id)).getText().toString(), article.getTitle().toString());
            assertNotNull(article.findViewById(R.id.content1));
        }
    }

    @Test
    public void infoMenusOpenTheirPages() {
        Activity info = tap(launch(), R.id.info);
        assertEquals(Info_address.class, tap(info, R.id.btn_info_address).getClass());
        Activity faq = tap(info, R.id.btn_info_faq);
        Activity fuflo = tap(info, R.id.btn_info_fuflo);
        Object[][] pages = {{faq, R.id.btn_info_faq_to, R.layout.single_info_faq_to}, {faq, R.id.btn_info_faq_reg, R.layout.single_info_faq_reg},
            {fuflo, R.id.btn_info_fuflo_garantiya, R.layout.single_info_fuflo_garantiya}, {fuflo, R.id.btn_info_fuflo_return, R.layout.single_info_fuflo_return}};
        for (Object[] p : pages) {
            Activity page = tap((Activity) p[0], (Integer) p[1]);
            assertEquals(Single.class, page.getClass());
            assertEquals(p[2], page.getIntent().getIntExtra("layout", 0));
        }
        for (int n = 1; n <= 13; n++) {
            // FAQ buttons btn_info_faq_1 to btn_info_faq_13 are looked up by name; a missing one
            // gives id 0, and the tap fails on a null view.
            int button = faq.getResources().getIdentifier("btn_info_faq_" + n, "id", faq.getPackageName());
            Activity page = tap(faq, button);
            assertEquals("single_info_faq_" + n, page.getResources().getResourceEntryName(page.getIntent().getIntExtra("layout", 0)));
            // isFinishing is true once the page has called finish, so this catches a page that
            // closes itself during setup.
            assertFalse(page.isFinishing());
        }
        assertEquals("Вопросы и ответы", faq.getTitle().toString());
    }
}
