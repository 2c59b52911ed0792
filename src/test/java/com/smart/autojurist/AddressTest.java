/*
 * Walks from Main through Info to the address directories and checks what the lists and the map
 * screen show and start. One test follows a single Moscow row to Map, where each phone button must
 * start ACTION_DIAL and the address buttons must start a maps search and a navigation request. The
 * other opens every directory button and checks its row count and first row, so each subclass of
 * Info_address_russia is tied to its own raw file.
 */
package com.smart.autojurist;

import static com.smart.autojurist.MainTest.launch;
import static com.smart.autojurist.MainTest.next;
import static com.smart.autojurist.MainTest.open;
import static com.smart.autojurist.MainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Test
    public void directoryRowOpensMapThatDialsAndShowsTheAddress() throws Exception {
        Activity addresses = tap(tap(launch(), R.id.info), R.id.btn_info_address);
        ListActivity moscow = (ListActivity) tap(addresses, R.id.btn_info_address_moscow);
        assertEquals("ГИБДД Москвы", moscow.getTitle().toString());
        // Rows are Buttons, so clicking the second row's view runs its own handler rather than a
        // list item listener.
        moscow.getListAdapter().getView(1, null, moscow.getListView()).performClick();
        // open builds Map from the recorded intent, as the framework would start it.
        Map map = (Map) open(shadowOf(moscow).getNextStartedActivity());
        assertEquals("Северный административный округ", map.getTitle().toString());
        String address = "Москва, Ленинградский пр., 20";
        assertEquals(address, ((TextView) map.findViewById(R.id.txt_map_address)).getText().toString());
        assertEquals("Дежурная часть:\n+7 495 300-00-03", ((Button) map.findViewById(R.id.btn_map_part)).getText().toString());
        assertEquals("Телефон доверия:\n+7 495 300-00-04", ((Button) map.findViewById(R.id.btn_map_dovira)).getText().toString());

        // Pairs each dial button with the number its intent must carry after the tel: scheme.
        Object[][] dials = {{R.id.btn_map_part, "+7 495 300-00-03"}, {R.id.btn_map_dovira, "+7 495 300-00-04"}};
        for (Object[] d : dials) {
            Intent dial = next(map, (Integer) d[0]);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel", dial.getData().getScheme());
            assertEquals(d[1], dial.getData().getSchemeSpecificPart());
        }
        Intent maps = next(map, R.id.btn_map_address);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // getQueryParameter decodes q, so the Cyrillic address compares as plain text.
        assertEquals(address, maps.getData().getQueryParameter("q"));
        Uri navigate = next(map, R.id.btn_map_navigate).getData();
        assertEquals("google.navigation", navigate.getScheme());
        // The navigation URI is opaque, so the address is read from the scheme-specific part after
        // decoding it as UTF-8.
        assertEquals("q=" + address, URLDecoder.decode(navigate.getSchemeSpecificPart(), "UTF-8"));
    }

    @Test
    public void eachDirectoryListsItsOwnFile() {
        Activity addresses = tap(tap(launch(), R.id.info), R.id.btn_info_address);
        // Each row holds the directory button, its expected row count and the label of its first
        // row.
        Object[][] directories = {
            {R.id.btn_info_address_russia, 3, "Центральный федеральный округ"},
            {R.id.btn_info_address_moscow, 3, "Центральный административный округ"},
            {R.id.btn_info_address_medmoscow, 2, "Наркологический диспансер, ЦАО"},
            {R.id.btn_info_address_medspb, 2, "Наркологический диспансер, Центральный район"}};
        for (Object[] d : directories) {
            ListActivity list = (ListActivity) tap(addresses, (Integer) d[0]);
            assertEquals(d[1], list.getListAdapter().getCount());
            assertEquals(d[2], ((Button) list.getListAdapter().getView(0, null, list.getListView())).getText().toString());
        }
        // Tabbed opens the Moscow medical list with a title alone.
        ListActivity medmoscow = (ListActivity) tap(tap(launch(), R.id.alcohol), R.id.btn_info_address_medmoscow);
        assertEquals("Пункты медосвидетельствования в Москве", medmoscow.getTitle().toString());
        assertEquals(2, medmoscow.getListAdapter().getCount());
    }
}
