/*
 * ArrayAdapter over a fixed array of districts that labels each row and dropdown row with
 * getDistrict() instead of the item's toString().
 */
package com.velviVex.balajigroupsalesmen.addCustomer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velviVex.balajigroupsalesmen.retrofitSetup.models.GetDistrict.DataItem;

/**
 * Spinner adapter over districts that shows each district's name.
 */
public class DistSpinAdapter extends ArrayAdapter<DataItem> {

    public DistSpinAdapter(Context context, int textViewResourceId, DataItem[] values) {
        super(context, textViewResourceId, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only if textViewResourceId is a layout whose root is a TextView;
        // ArrayAdapter builds or recycles the view, and this code only replaces its text.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(getItem(position).getDistrict());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(getItem(position).getDistrict());
        return label;
    }
}
