/*
 * Builds its screen in code: one TextView gets a "key : value" line for each intent extra, in the
 * order the Bundle returns its keys. PerticularCustomer and EditCustomer inherit this unchanged.
 */
package com.velviVex.balajigroupsalesmen.followCustomer.Detailed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the customer details it is handed, one "key : value" line per extra.
 */
public class DetailedFollowUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView details = new TextView(this);
        Bundle extras = getIntent().getExtras();
        // A start without extras shows an empty TextView instead of failing.
        if (extras != null) {
            for (String key : extras.keySet()) {
                details.append(key + " : " + extras.get(key) + "\n");
            }
        }
        setContentView(details);
    }
}
