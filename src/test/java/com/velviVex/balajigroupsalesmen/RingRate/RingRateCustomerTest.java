/*
 * Robolectric tests for RingRateCustomer, run against a test server seeded with customers, states,
 * districts and tags. The @Before hook gives three seed customers a rate-check time today, so the
 * first load shows those three with the newest check first. Most tests change one filter (spinner,
 * date picker, number search, live switch or clear-filter) and use reloadsTo to wait for the
 * list's first names in order. Others check paging through count and page, row contents, and the
 * call, WhatsApp, show-rate and row-tap actions.
 */
package com.velviVex.balajigroupsalesmen.RingRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.StandInTest;
import com.velviVex.balajigroupsalesmen.addCustomer.AddFollow.AddFollowDetails;
import com.velviVex.balajigroupsalesmen.followCustomer.Detailed.DetailedFollowUp;
import com.velviVex.balajigroupsalesmen.retrofitSetup.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;

public class RingRateCustomerTest extends StandInTest {
    /**
     * ISO yyyy-MM-dd form, matching the date part of rate_check_time.
     */
    static final String TODAY = LocalDate.now().toString();

    /** The three rate-checked seed customers checked the rate today: Suresh last, then Dinesh, then Ramesh. */
    @Before
    public void checkedToday() {
        // Row indexes are not display order: row 0 is Ramesh, 1 is Suresh and 2 is Dinesh. With
        // newest first, the times 16:40, 12:05 and 10:15 give Suresh, Dinesh, Ramesh.
        row("customers", 0).addProperty("rate_check_time", TODAY + " 10:15:00");
        row("customers", 1).addProperty("rate_check_time", TODAY + " 16:40:00");
        row("customers", 2).addProperty("rate_check_time", TODAY + " 12:05:00");
    }

    private RingRateCustomer open() throws IOException {
        startStandIn();
        RingRateCustomer screen = launch(RingRateCustomer.class);
        // Also waits for four tag items, because rows and tags come from separate calls that may
        // finish in either order.
        waitFor(() -> screen.model.size() == 3 && screen.tagSpinner.getCount() == 4);
        return screen;
    }

    private RingRateCustomer openWithDineshCheckedOn5December() throws IOException {
        // Moving Dinesh's check off today means the first load shows only Suresh and Ramesh.
        row("customers", 2).addProperty("rate_check_time", "2026-12-05 12:05:00");
        startStandIn();
        RingRateCustomer screen = launch(RingRateCustomer.class);
        reloadsTo(screen, "Suresh,Ramesh");
        return screen;
    }

    /** Sixty copies of Ramesh, ids p0 to p59, checked the rate on this day from 09:00 to 09:59. */
    private void addSixtyCopiesCheckedOn(String day) {
        // Each copy's minute equals its index, so p59 is the newest copy and p0 the oldest.
        for (int i = 0; i < 60; i++) {
            com.google.gson.JsonObject copy = row("customers", 0).deepCopy();
            copy.addProperty("id", "p" + i);
            copy.addProperty("rate_check_time", day + String.format(" 09:%02d:00", i));
            data.getAsJsonArray("customers").add(copy);
        }
    }

    private static void pickDate(RingRateCustomer screen, int decemberDay) {
        screen.selectDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is December because DatePicker months count from 0.
        picker.updateDate(2026, 11, decemberDay);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String names(RingRateCustomer screen) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < screen.model.size(); i++) {
            // Keeps only each name's first word, so the expected strings read like
            // "Suresh,Dinesh".
            names.append(names.length() == 0 ? "" : ",").append(screen.model.get(i).getName().split(" ")[0]);
        }
        return names.toString();
    }

    private void reloadsTo(RingRateCustomer screen, String expected) {
        waitFor(() -> names(screen).equals(expected));
    }

    @Test
    public void opensWithTodaysRowsAndFilledSpinners() throws IOException {
        RingRateCustomer screen = open();
        assertEquals("Suresh,Dinesh,Ramesh", names(screen));
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()), screen.selectDate.getText().toString());
        assertEquals(4, screen.stateSpinner.getCount());
        assertEquals("Rajasthan", screen.stateSpinner.getItemAtPosition(1).toString());
        assertEquals(15, screen.typeSpinner.getCount());
        assertEquals(Constant.source.length, screen.sourceSpinner.getCount());
        assertEquals("-- Select Tag --", screen.tagSpinner.getItemAtPosition(0));
        assertEquals("Hot", screen.tagSpinner.getItemAtPosition(1));
    }

    @Test
    public void opensWithoutServerAndToastsError() throws IOException {
        startStandIn();
        standIn.stop();
        RingRateCustomer screen = launch(RingRateCustomer.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(4, screen.stateSpinner.getCount());
        assertEquals(15, screen.typeSpinner.getCount());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPage() throws IOException {
        addSixtyCopiesCheckedOn(TODAY);
        startStandIn();
        RingRateCustomer screen = launch(RingRateCustomer.class);
        // The first page stops at 50 of the 63 matching rows: Suresh, Dinesh, Ramesh, then p59
        // down to p13.
        waitFor(() -> screen.model.size() == 50);
        assertEquals("Suresh", screen.model.get(0).getName().split(" ")[0]);
        // Reaching the last row fetches the remaining 13, so the oldest copy, p0, ends last at
        // index 62.
        screen.allCustRCV.scrollToPosition(49);
        waitFor(() -> screen.model.size() == 63);
        assertEquals("p0", screen.model.get(62).getId());
    }

    @Test
    public void scrollingAfterADatePickAsksForTheRowsAfterItsHundred() throws IOException {
        addSixtyCopiesCheckedOn("2026-12-05");
        RingRateCustomer screen = openWithDineshCheckedOn5December();
        pickDate(screen, 5);
        // The sixty copies plus Dinesh give 61 rows in one load, since a date pick sets count to
        // 100.
        waitFor(() -> screen.model.size() == 61);
        int toasts = ShadowToast.shownToastCount();
        // Scrolling then asks for rows past the first hundred, finds none, toasts and keeps all
        // 61.
        screen.allCustRCV.scrollToPosition(60);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals(61, screen.model.size());
    }

    @Test
    public void datePickShowsThatDaysRows() throws IOException {
        RingRateCustomer screen = openWithDineshCheckedOn5December();
        pickDate(screen, 5);
        // The picked date shows as day/month/year without zero padding, unlike the dd/MM/yyyy form
        // set at launch.
        assertEquals("5/12/2026", screen.selectDate.getText().toString());
        assertEquals(View.VISIBLE, screen.clearFilter.getVisibility());
        assertEquals(100, screen.count);
        reloadsTo(screen, "Dinesh");
    }

    @Test
    public void numberSearchChecksTheNumberAndClearsOtherFilters() throws IOException {
        RingRateCustomer screen = open();
        // An empty number and a five-digit one are both refused with toasts, and the progress bar
        // ends hidden.
        screen.search.performClick();
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        screen.number.setText("98765");
        screen.search.performClick();
        assertEquals("Please Enter Valid Number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        // A number search resets the other filters: both this source and the date shown at launch
        // are cleared.
        screen.sourceStr = "Facebook";
        screen.number.setText("9876500022");
        screen.search.performClick();
        assertEquals("", screen.selectDate.getText().toString());
        assertEquals("", screen.sourceStr);
        // The searched number is Suresh's WhatsApp number, so he is the single match.
        waitFor(() -> screen.followAdapter.getItemCount() == 1);
        assertEquals("Suresh Patel", ((TextView) rowView(screen.allCustRCV, 0, R.id.nameall)).getText().toString());
    }

    @Test
    public void stateAndDistrictPicksNarrowTheList() throws IOException {
        RingRateCustomer screen = open();
        // Rajasthan at index 1 loads the placeholder plus three districts. The state filter alone
        // keeps Dinesh and Ramesh.
        pick(screen.stateSpinner, 1);
        waitFor(() -> screen.districtSpinner.getCount() == 4);
        assertEquals("--Select District--", screen.adapterrr.getItem(0).getDistrict());
        assertEquals("Udaipur", screen.adapterrr.getItem(2).getDistrict());
        reloadsTo(screen, "Dinesh,Ramesh");
        // Udaipur at district index 2 keeps only Dinesh, and a district pick sets count to 100.
        pick(screen.districtSpinner, 2);
        reloadsTo(screen, "Dinesh");
        assertEquals(100, screen.count);
        // a pick of another state after a district pick drops that district
        row("customers", 3).addProperty("rate_check_time", TODAY + " 09:30:00");
        pick(screen.stateSpinner, 3);
        waitFor(() -> screen.districtSpinner.getCount() == 3);
        assertEquals("Indore", screen.adapterrr.getItem(1).getDistrict());
        reloadsTo(screen, "Mahesh");
    }

    @Test
    public void unknownStateLeavesOnlyTheDistrictPlaceholder() throws IOException {
        // With Gujarat's districts removed, state index 2 gets none back; only the placeholder
        // stays, and the state filter still narrows the list to Suresh.
        data.getAsJsonObject("districts").remove("Gujarat");
        RingRateCustomer screen = open();
        pick(screen.stateSpinner, 2);
        waitFor(() -> ShadowToast.showedToast("No district found for this state"));
        assertEquals(1, screen.districtSpinner.getCount());
        reloadsTo(screen, "Suresh");
    }

    @Test
    public void httpErrorsForTagsAndDistrictsAreToasted() throws IOException {
        startStandIn();
        // With 404 answers, the tag spinner is left with no items, not even its placeholder, and a
        // state pick keeps the district spinner at its one placeholder.
        answerNotFound();
        RingRateCustomer screen = launch(RingRateCustomer.class);
        waitFor(() -> ShadowToast.showedToast("Error  404"));
        assertEquals(0, screen.tagSpinner.getCount());
        // Reset so that the second wait sees only the district call's toast.
        ShadowToast.reset();
        pick(screen.stateSpinner, 1);
        waitFor(() -> ShadowToast.showedToast("Error  404"));
        assertEquals(1, screen.districtSpinner.getCount());
    }

    @Test
    public void typeSourceAndTagPicksNarrowTheList() throws IOException {
        RingRateCustomer screen = open();
        // Type index 5 matches only Suresh and index 12 matches no one. Index 0 is the placeholder
        // and lifts the type filter.
        pick(screen.typeSpinner, 5);
        reloadsTo(screen, "Suresh");
        pick(screen.typeSpinner, 12);
        waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        pick(screen.typeSpinner, 0);
        reloadsTo(screen, "Suresh,Dinesh,Ramesh");
        // Source index 3 is Constant.source[3], "JustDial", which only Dinesh has; tag index 1,
        // "Hot", only Ramesh has.
        pick(screen.sourceSpinner, 3);
        reloadsTo(screen, "Dinesh");
        pick(screen.sourceSpinner, 0);
        pick(screen.tagSpinner, 1);
        reloadsTo(screen, "Ramesh");
    }

    @Test
    public void liveSwitchRestartsWithLiveRowsOnly() throws IOException {
        RingRateCustomer screen = open();
        // Turning live on keeps Dinesh and Ramesh; turning it off restores all three.
        screen.liveData.toggle();
        reloadsTo(screen, "Dinesh,Ramesh");
        screen.liveData.toggle();
        reloadsTo(screen, "Suresh,Dinesh,Ramesh");
    }

    @Test
    public void clearFilterResetsFiltersAndReloads() throws IOException {
        RingRateCustomer screen = openWithDineshCheckedOn5December();
        // Type index 1 keeps only Ramesh of the two customers loaded, and the later state pick
        // leaves him too.
        screen.typeSpinner.setSelection(1, false);
        reloadsTo(screen, "Ramesh");
        pick(screen.stateSpinner, 1);
        reloadsTo(screen, "Ramesh");
        // Clearing hides the button, blanks the date and state, sets type back to 0 and reloads
        // every rate-checked row. Dinesh, moved off today, now comes last.
        screen.clearFilter.performClick();
        assertEquals(View.GONE, screen.clearFilter.getVisibility());
        assertEquals("", screen.selectDate.getText().toString());
        assertEquals("", screen.stateStr);
        reloadsTo(screen, "Suresh,Ramesh,Dinesh");
        assertEquals(0, screen.typeSpinner.getSelectedItemPosition());
        // the type reset reloads no second time
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.clearFilter.getVisibility());
        assertEquals("Suresh,Ramesh,Dinesh", names(screen));
    }

    @Test
    public void getIdReloadsWithTheCurrentFilters() throws IOException {
        RingRateCustomer screen = open();
        // getId reloads with whatever the filter fields hold, so setting typeStr directly is
        // enough to narrow the list to Suresh.
        screen.typeStr = "Builder";
        screen.getId();
        reloadsTo(screen, "Suresh");
    }

    @Test
    public void rowsShowTheirCustomer() throws IOException {
        RingRateCustomer screen = open();
        assertEquals("1", ((TextView) rowView(screen.allCustRCV, 0, R.id.sn)).getText().toString());
        // The date cell is "Check Date : " followed by rate_check_time as stored.
        assertEquals("Check Date : " + TODAY + " 16:40:00", ((TextView) rowView(screen.allCustRCV, 0, R.id.date)).getText().toString());
        assertEquals("Ahmedabad , Gujarat , 380001", ((TextView) rowView(screen.allCustRCV, 0, R.id.addressall)).getText().toString());
        assertEquals("Builder", ((TextView) rowView(screen.allCustRCV, 0, R.id.type)).getText().toString());
        assertEquals("Patel Builders", ((TextView) rowView(screen.allCustRCV, 0, R.id.branchall)).getText().toString());
        // Suresh's second mobile repeats his WhatsApp number, Ramesh's his first mobile
        assertEquals(View.GONE, rowView(screen.allCustRCV, 0, R.id.mobile2).getVisibility());
        assertEquals(View.VISIBLE, rowView(screen.allCustRCV, 1, R.id.mobile2).getVisibility());
        assertEquals(View.GONE, rowView(screen.allCustRCV, 2, R.id.mobile2).getVisibility());
        // Suresh's show_rate is false and Ramesh's true. Live status is hidden for Suresh and
        // shown for Ramesh.
        assertEquals(false, ((SwitchButton) rowView(screen.allCustRCV, 0, R.id.switchButton)).isChecked());
        assertEquals(true, ((SwitchButton) rowView(screen.allCustRCV, 2, R.id.switchButton)).isChecked());
        assertEquals(View.GONE, rowView(screen.allCustRCV, 0, R.id.liveStatus).getVisibility());
        assertEquals(View.VISIBLE, rowView(screen.allCustRCV, 2, R.id.liveStatus).getVisibility());
    }

    @Test
    public void callIconAsksForThePermissionThenCalls() throws IOException {
        RingRateCustomer screen = open();
        // Without CALL_PHONE, the tap only requests it with code 101. The request's intent is the
        // one started and nothing follows it, so no call goes out.
        rowView(screen.allCustRCV, 0, R.id.numberall_icon).performClick();
        assertEquals(101, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rowView(screen.allCustRCV, 0, R.id.numberall_icon).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        // After the grant, the tap calls Suresh's first mobile, not his WhatsApp number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500002", call.getDataString());
    }

    @Test
    public void whatsappIconOpensTheChat() throws IOException {
        RingRateCustomer screen = open();
        rowView(screen.allCustRCV, 0, R.id.mobilewtsp_icon).performClick();
        // WhatsApp uses Suresh's WhatsApp number with "91" put in front.
        assertEquals("https://api.whatsapp.com/send?phone=919876500022&text=/", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void showRateSwitchUpdatesTheServer() throws IOException {
        RingRateCustomer screen = open();
        ((SwitchButton) rowView(screen.allCustRCV, 0, R.id.switchButton)).toggle();
        // Turning Suresh's switch on writes "true" to his server row, seed row 1, and toasts the
        // new value.
        waitFor(() -> ShadowToast.showedToast("Show rate set to true"));
        assertEquals("true", row("customers", 1).get("show_rate").getAsString());
        // With 404 answers, switching back only toasts the error.
        answerNotFound();
        ((SwitchButton) rowView(screen.allCustRCV, 0, R.id.switchButton)).toggle();
        waitFor(() -> ShadowToast.showedToast("Error  404"));
    }

    @Test
    public void rowTapOpensTheFollowUpDetails() throws IOException {
        RingRateCustomer screen = open();
        // Set to 0 first, so the final check proves the tap itself sets status to 1.
        AddFollowDetails.status = 0;
        screen.allCustRCV.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailedFollowUp.class.getName(), details.getComponent().getClassName());
        // The extras carry Suresh's id, WhatsApp number and tag, which DetailedFollowUp shows as
        // "key : value" lines.
        assertEquals("2", details.getStringExtra("id"));
        assertEquals("9876500022", details.getStringExtra("whatsapp"));
        assertEquals("Cold", details.getStringExtra("tag"));
        assertEquals(1, AddFollowDetails.status);
    }
}
