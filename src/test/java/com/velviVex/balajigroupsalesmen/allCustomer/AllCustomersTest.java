package com.velviVex.balajigroupsalesmen.allCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.StandInTest;
import com.velviVex.balajigroupsalesmen.addCustomer.AddFollow.AddFollowDetails;
import com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer.PerticularCustomer;
import com.velviVex.balajigroupsalesmen.editDetails.EditCustomer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public class AllCustomersTest extends StandInTest {

    /**
     * The wait is on the model size, so a wrong row count fails as a 5-second timeout in waitFor
     * rather than as an assertEquals mismatch.
     */
    private AllCustomers open(int rows) throws IOException {
        startStandIn();
        AllCustomers screen = launch(AllCustomers.class);
        waitFor(() -> screen.model.size() == rows);
        return screen;
    }

    private static RecyclerView list(AllCustomers screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static String text(AllCustomers screen, int position, int id) {
        return ((TextView) rowView(list(screen), position, id)).getText().toString();
    }

    /**
     * Reads the default colour of the card's background ColorStateList, which is the colour shown
     * when no state applies.
     */
    private static int cardColour(AllCustomers screen, int position) {
        return ((CardView) rowView(list(screen), position, R.id.cardColor)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void cardsShowTheirCustomer() throws IOException {
        AllCustomers screen = open(4);
        assertEquals("1", text(screen, 0, R.id.sn));
        assertEquals("Ramesh Kumar", text(screen, 0, R.id.nameall));
        assertEquals("12/12/2026", text(screen, 0, R.id.date));
        assertEquals("9876500011", text(screen, 0, R.id.mobilewtsp));
        assertEquals("Kumar Traders", text(screen, 0, R.id.branchall));
        assertEquals("Customer", text(screen, 0, R.id.type));
        // The department list is compared as a set because its order is not fixed. The length
        // check on the next line rejects duplicates, such as "Sales,Sales,Accounts", which the set
        // comparison alone would accept.
        assertEquals(new HashSet<>(Arrays.asList("Sales", "Accounts")), new HashSet<>(Arrays.asList(text(screen, 0, R.id.department_name).split(","))));
        assertEquals(2, text(screen, 0, R.id.department_name).split(",").length);
        assertEquals("Submitted On : 12/12/2026 10:15", text(screen, 0, R.id.time));
        assertEquals("Jaipur , Rajasthan , 302001", text(screen, 0, R.id.addressall));
        assertEquals(View.GONE, rowView(list(screen), 0, R.id.follow_count).getVisibility());
        assertEquals(View.GONE, rowView(list(screen), 0, R.id.not_reachable).getVisibility());
        // the second mobile repeats mobile 1 on card 1 and the WhatsApp number on card 2
        assertEquals(View.GONE, rowView(list(screen), 0, R.id.mobile2).getVisibility());
        assertEquals(View.GONE, rowView(list(screen), 1, R.id.mobile2).getVisibility());
        assertEquals(View.VISIBLE, rowView(list(screen), 2, R.id.mobile2).getVisibility());
    }

    @Test
    public void cardColourTellsPurchasersAndPurchases() throws IOException {
        AllCustomers screen = open(4);
        assertEquals(Color.parseColor("#9600B0"), cardColour(screen, 0));
        assertEquals(Color.parseColor("#0087F2"), cardColour(screen, 1));
        assertEquals(Color.parseColor("#da251c"), cardColour(screen, 2));
        assertEquals(Color.parseColor("#da251c"), cardColour(screen, 3));
    }

    @Test
    public void showsOnlyTheSignedInSalesmansCustomers() throws IOException {
        RuntimeEnvironment.getApplication().getSharedPreferences("BalajiGroupSalesmen", Context.MODE_PRIVATE)
                .edit().putString("userid", "2").commit();
        AllCustomers screen = open(1);
        assertEquals("Mahesh Verma", screen.model.get(0).getName());
    }

    @Test
    public void cardTapOpensTheCustomer() throws IOException {
        AllCustomers screen = open(4);
        // Set to 1 before the tap, so the check at the end shows that opening a customer resets it
        // to 0.
        AddFollowDetails.status = 1;
        rowView(list(screen), 1, R.id.cardColor).performClick();
        Intent customer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PerticularCustomer.class.getName(), customer.getComponent().getClassName());
        assertEquals("2", customer.getStringExtra("id"));
        assertEquals("9876500022", customer.getStringExtra("whatsapp"));
        assertEquals(0, AddFollowDetails.status);
    }

    @Test
    public void callAndWhatsappIcons() throws IOException {
        AllCustomers screen = open(4);
        rowView(list(screen), 1, R.id.numberall_icon).performClick();
        // Without CALL_PHONE granted, the first tap only requests the permission with code 101.
        // The next line discards whatever that tap started, so the following read returns the call
        // intent.
        assertEquals(101, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(screen).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rowView(list(screen), 1, R.id.numberall_icon).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500002", call.getDataString());
        rowView(list(screen), 1, R.id.mobilewtsp_icon).performClick();
        // The WhatsApp link adds the 91 prefix to the stored number: 9876500022 becomes
        // phone=919876500022.
        assertEquals("https://api.whatsapp.com/send?phone=919876500022&text=/", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void editOpensTheEditScreenWithEmptyRemarks() throws IOException {
        AllCustomers screen = open(4);
        rowView(list(screen), 1, R.id.edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditCustomer.class.getName(), edit.getComponent().getClassName());
        assertEquals("Patel Builders", edit.getStringExtra("firmname"));
        assertEquals("9876500022", edit.getStringExtra("whatsappNo"));
        assertEquals("380001", edit.getStringExtra("pincodes"));
        assertEquals("false", edit.getStringExtra("isPurchaser"));
        assertEquals("", edit.getStringExtra("remark1"));
        assertEquals("", edit.getStringExtra("remark2"));
    }

    @Test
    public void deleteAsksThenDeletesAndReloads() throws IOException {
        row("customers", 2).remove("department_name");
        AllCustomers screen = open(4);
        rowView(list(screen), 1, R.id.delete).performClick();
        // After a "No" answer, the short sleep and idle give any request that was wrongly sent
        // time to come back. A null toast then shows that nothing was deleted.
        answer(DialogInterface.BUTTON_NEGATIVE);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        rowView(list(screen), 1, R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen.model.size() == 3);
        assertEquals("Customer deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("Dinesh Meena", screen.model.get(1).getName());
        // Dinesh has no departments, and his card may be Suresh's reused
        assertEquals("", text(screen, 1, R.id.department_name));
    }

    @Test
    public void deleteOfACustomerWithoutIdToastsTheHttpError() throws IOException {
        row("customers", 0).remove("id");
        AllCustomers screen = open(4);
        rowView(list(screen), 0, R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Error  400".equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete must not drop the card, so the model still holds all four rows.
        assertEquals(4, screen.model.size());
    }
}
