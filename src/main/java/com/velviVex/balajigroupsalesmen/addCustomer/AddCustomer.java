package com.velviVex.balajigroupsalesmen.addCustomer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velviVex.balajigroupsalesmen.NewLeads.DataItem;

/**
 * Shows the lead that NewLeadAdapter hands over in the static fields before it starts this screen.
 */
public class AddCustomer extends AppCompatActivity {
    public static String act_status;
    public static DataItem dataItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView details = new TextView(this);
        details.setText(act_status + " : " + dataItem.getName() + "\n" + dataItem.getNumber() + "\n" + dataItem.getFirm_name());
        setContentView(details);
    }
}
