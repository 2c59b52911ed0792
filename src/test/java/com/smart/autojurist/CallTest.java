/*
 * Tests Call, which shows a progress dialog and looks up the device's city in the background from
 * a GPS fix. When the city is in its list, Call opens the Call_partner card for it. Geocoder is
 * replaced by a shadow that returns the addresses a test sets, and AsyncTask work is held in a
 * queue that lookUp runs, so each test picks the moment the lookup finishes. Without a fix, the
 * list of cities stays and a tap opens that city's card.
 */
package com.smart.autojurist;

import static com.smart.autojurist.MainTest.launch;
import static com.smart.autojurist.MainTest.next;
import static com.smart.autojurist.MainTest.open;
import static com.smart.autojurist.MainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallTest.CityGeocoder.class)
public class CallTest {
    /** The device's geocoder: answers every position with the addresses that the test gives. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so shared by every Geocoder instance; setUp clears it before each test.
         */
        static List<Address> addresses = new ArrayList<Address>();
        static Locale locale;

        @Implementation
        protected void __constructor__(Context context, Locale locale) {
            CityGeocoder.locale = locale;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns at most maxResults entries: with maxResults 1, only the first address set by
            // fix, which has no city, would come back.
            return addresses.subList(0, Math.min(maxResults, addresses.size()));
        }
    }

    /** Background work waits here until the test runs it, as a slow GPS lookup would. */
    final List<Runnable> background = new ArrayList<Runnable>();

    @Before
    public void setUp() {
        CityGeocoder.addresses.clear();
        // AsyncTasks are queued here instead of running, so a lookup stays pending until lookUp.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /**
     * Sets a GPS position and makes the geocoder answer with two addresses, with the city only in
     * the second.
     */
    void fix(String city) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(55.75);
        loc.setLongitude(37.62);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(loc);
        Address other = new Address(Locale.getDefault());
        Address address = new Address(Locale.getDefault());
        address.setLocality(city);
        CityGeocoder.addresses.add(other);
        CityGeocoder.addresses.add(address);
    }

    void lookUp() {
        while (!background.isEmpty()) background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gpsFixInAListedCityOpensItsPartnerCard() throws Exception {
        fix("Москва");
        Call call = (Call) tap(launch(), R.id.call);
        // The progress dialog is up while the lookup is pending.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Отмена", progress.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        lookUp();
        assertEquals("names come in Russian, as the list has them", "ru", CityGeocoder.locale.getLanguage());
        assertFalse(progress.isShowing());
        // The found city opens its card directly, with the city name as the card's title.
        Call_partner card = (Call_partner) open(shadowOf(call).getNextStartedActivity());
        assertEquals("Москва", card.getTitle().toString());
        assertEquals("Юридическая служба «Право водителя»", ((TextView) card.findViewById(R.id.txt_partner_name)).getText().toString());
        assertEquals("Москва, ул. Тверская, 12, офис 301", ((TextView) card.findViewById(R.id.txt_partner_address)).getText().toString());
        int[] phones = {R.id.btn_partner_phone_1, R.id.btn_partner_phone_2, R.id.btn_partner_phone_3, R.id.btn_partner_phone_4};
        for (int i = 0; i < phones.length; i++) {
            assertEquals("495 500-00-0" + (i + 1), ((Button) card.findViewById(phones[i])).getText().toString());
            Intent dial = next(card, phones[i]);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("495 500-00-0" + (i + 1), dial.getData().getSchemeSpecificPart());
        }
        assertEquals("http://partner.example/", next(card, R.id.btn_map_browser).getDataString());
        Intent map = next(card, R.id.btn_map_address);
        assertEquals("geo", map.getData().getScheme());
        // A geo URI of 0,0 with the address as its query, decoded for comparison.
        assertEquals("0,0?q=Москва, ул. Тверская, 12", URLDecoder.decode(map.getData().getSchemeSpecificPart(), "UTF-8"));
    }

    @Test
    public void tapOnACityOpensItsCardWithOnlyItsPhones() {
        Call call = (Call) tap(launch(), R.id.call);
        lookUp();
        assertNull("no fix: the list stays", shadowOf(call).getNextStartedActivity());
        // Three cities are listed; row 2 is Екатеринбург.
        assertEquals(3, call.getListAdapter().getCount());
        call.getListAdapter().getView(2, null, call.getListView()).performClick();
        Call_partner card = (Call_partner) open(shadowOf(call).getNextStartedActivity());
        assertEquals("Екатеринбург", card.getTitle().toString());
        assertEquals("Екатеринбург, ул. Ленина, 5", ((TextView) card.findViewById(R.id.txt_partner_address)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_partner_phone_1).getVisibility());
        // A city with one phone number hides the unused phone buttons.
        assertEquals(View.GONE, card.findViewById(R.id.btn_partner_phone_2).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.btn_partner_phone_4).getVisibility());
    }

    @Test
    public void cancelKeepsTheListWhenTheCityIsFound() {
        fix("Москва");
        Call call = (Call) tap(launch(), R.id.call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        lookUp();
        // Even though the city is found afterwards, no card opens.
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    @Test
    public void cityOutsideTheListOpensNothing() {
        // A city that the list lacks.
        fix("Тверь");
        Call call = (Call) tap(launch(), R.id.call);
        lookUp();
        assertNull(shadowOf(call).getNextStartedActivity());
    }
}
