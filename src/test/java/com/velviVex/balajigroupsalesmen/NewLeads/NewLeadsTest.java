/*
 * Robolectric tests that drive NewLeads against a test server seeded with three leads, using
 * StandInTest helpers such as startStandIn, launch, waitFor, rowView, row and answer. Each test
 * opens the screen and waits until model holds the expected number of rows. It then clicks views
 * inside adapter rows and checks started intents, toasts, row texts and the server's data, read
 * back through row("leads", i). The last test calls NewLeadAdapter.getDaysDifference directly with
 * fixed Date values.
 */
package com.velviVex.balajigroupsalesmen.NewLeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.StandInTest;
import com.velviVex.balajigroupsalesmen.addCustomer.AddCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.GetData;
import com.velviVex.balajigroupsalesmen.retrofitSetup.RetrofitInstance;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewLeadsTest extends StandInTest {

    /**
     * Waits on the row count because NewLeads fills model in a Retrofit callback, not in onCreate.
     */
    private NewLeads open(int rows) throws IOException {
        startStandIn();
        NewLeads screen = launch(NewLeads.class);
        waitFor(() -> screen.model.size() == rows);
        return screen;
    }

    private static RecyclerView list(NewLeads screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static TextView text(NewLeads screen, int position, int id) {
        return rowView(list(screen), position, id);
    }

    @Test
    public void rowsShowTheLead() throws IOException {
        NewLeads screen = open(3);
        assertEquals("1", text(screen, 0, R.id.count).getText().toString());
        assertEquals("Anil Sharma", text(screen, 0, R.id.name).getText().toString());
        // The date cell joins creation_date and time with a space.
        assertEquals("Nov 20,2026 10:30 AM", text(screen, 0, R.id.date).getText().toString());
        assertEquals("9876511112", text(screen, 0, R.id.mobile2).getText().toString());
        assertEquals("Sharma Stores", text(screen, 0, R.id.branchall).getText().toString());
        assertEquals("Facebook", text(screen, 0, R.id.source).getText().toString());
        assertEquals("Wants a rate for cement", text(screen, 0, R.id.details).getText().toString());
        // The address joins district, state and pincode with " , ".
        assertEquals("Jodhpur , Rajasthan , 342001", text(screen, 0, R.id.addressall).getText().toString());
        // The not-reachable cell puts "NR : " before counting; this lead's counting is 2.
        assertEquals("NR : 2", text(screen, 0, R.id.nr).getText().toString());
        // performClick still runs a listener on a gone view, and deleteNeedsFiveMarksAndFiveDays
        // relies on that when it clicks this control on row 0.
        assertEquals(View.GONE, rowView(list(screen), 0, R.id.delete).getVisibility());
        // the WhatsApp check: "Valid", "invalid" and none
        assertEquals(Color.parseColor("#038408"), text(screen, 0, R.id.mobile1).getCurrentTextColor());
        assertEquals(Color.parseColor("#da251c"), text(screen, 1, R.id.mobile1).getCurrentTextColor());
        assertEquals(Color.parseColor("#000000"), text(screen, 2, R.id.mobile1).getCurrentTextColor());
    }

    @Test
    public void addUserOpensAddCustomerWithTheLead() throws IOException {
        NewLeads screen = open(3);
        // The lead reaches AddCustomer through its static fields, not intent extras, so assertSame
        // checks that the exact model object at position 1 was handed over.
        rowView(list(screen), 1, R.id.add_user).performClick();
        assertEquals(AddCustomer.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("add", AddCustomer.act_status);
        assertSame(screen.model.get(1), AddCustomer.dataItem);
    }

    @Test
    public void callAndWhatsappIcons() throws IOException {
        NewLeads screen = open(3);
        // Without CALL_PHONE, the first tap only requests it with code 101. The next
        // getNextStartedActivity call takes that request's own intent off the queue, so the later
        // read sees the call.
        rowView(list(screen), 0, R.id.numberall_icon).performClick();
        assertEquals(101, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(screen).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rowView(list(screen), 0, R.id.numberall_icon).performClick();
        // Once the permission is granted, the tap dials the lead's number field, not mobile2.
        assertEquals("tel:9876511111", shadowOf(screen).getNextStartedActivity().getDataString());
        rowView(list(screen), 0, R.id.mobilewtsp_icon).performClick();
        // WhatsApp opens for number with "91" put in front and "/" as the text.
        assertEquals("https://api.whatsapp.com/send?phone=919876511111&text=/", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void notReachableAddsOneOnTheServerThenOpensWhatsapp() throws IOException {
        NewLeads screen = open(3);
        // Confirming the not-reachable dialog sends counting plus one. The wait is on the row text
        // because the update arrives in a callback.
        rowView(list(screen), 0, R.id.nr).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "NR : 3".equals(text(screen, 0, R.id.nr).getText().toString()));
        // Both the server row and the model item read "3", so the screen's own DataItem is updated
        // too. WhatsApp then opens for the same number.
        assertEquals("3", row("leads", 0).get("counting").getAsString());
        assertEquals("3", screen.model.get(0).getCounting());
        assertEquals("https://api.whatsapp.com/send?phone=919876511111&text=/", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void notReachableOfAGoneLeadToastsTheRefusal() throws IOException {
        NewLeads screen = open(3);
        // execute() runs synchronously, so lead 1 is gone from the server before the click while
        // its row stays on screen.
        RetrofitInstance.getRetrofitInstance().create(GetData.class).deleteLead("Delete", "1",
                null, null, null, null, null, null, null, null, null, null, null, null, null).execute();
        rowView(list(screen), 0, R.id.nr).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Lead not found".equals(ShadowToast.getTextOfLatestToast()));
        // The refused update leaves the row's count at 2.
        assertEquals("NR : 2", text(screen, 0, R.id.nr).getText().toString());
    }

    /**
     * Copies seed lead index 1, so the new lead differs only in id and creation_date. deepCopy
     * leaves the seeded row itself unchanged.
     */
    private void addLead(String id, String created) {
        JsonObject lead = row("leads", 1).deepCopy();
        lead.addProperty("id", id);
        lead.addProperty("creation_date", created);
        data.getAsJsonArray("leads").add(lead);
    }

    @Test
    public void deleteNeedsFiveMarksAndFiveDays() throws IOException {
        // Leads 4 and 5 land at positions 3 and 4 after the three seeded leads. They are added
        // before open because the first fetch happens at launch. Lead 4 is created today; lead 5's
        // date cannot be parsed.
        addLead("4", new SimpleDateFormat("MMM dd,yyyy").format(new Date()));
        addLead("5", "someday");
        NewLeads screen = open(5);
        // Row 0 has counting 2, below the five marks a delete needs, so it is refused.
        rowView(list(screen), 0, R.id.delete).performClick();
        assertEquals("Not Reachable 5 बार होने पर ही delete किया जा सकता है ।", ShadowToast.getTextOfLatestToast());
        // Lead 4 has the marks of the row it copies but is too new.
        rowView(list(screen), 3, R.id.delete).performClick();
        assertEquals("5 दिन पुरानी lead को ही delete किया जा सकता है", ShadowToast.getTextOfLatestToast());
        // The parse failure's own exception message becomes the toast.
        rowView(list(screen), 4, R.id.delete).performClick();
        assertEquals("Unparseable date: \"someday\"", ShadowToast.getTextOfLatestToast());

        // Row 1 has enough marks and an old enough date. After confirming, the list reloads to
        // four rows, and Ravi Joshi, the lead after it, moves up to index 1.
        rowView(list(screen), 1, R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen.model.size() == 4);
        assertEquals("Data Deleted !", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Joshi", screen.model.get(1).getName());
    }

    @Test
    public void daysDifferenceCountsWholeDays() {
        Date from = new Date(0);
        // From epoch start to 143 hours later (5 × 24 + 23) is about 5.96 days, which yields 5:
        // partial days are dropped, not rounded.
        assertEquals(5, NewLeadAdapter.getDaysDifference(from, new Date(((5 * 24) + 23) * 3600_000L)));
        // Swapping the dates gives −1, so argument order sets the sign.
        assertEquals(-1, NewLeadAdapter.getDaysDifference(new Date(86_400_000L), from));
        // A null date yields 0 rather than an exception.
        assertEquals(0, NewLeadAdapter.getDaysDifference(null, from));
    }
}
