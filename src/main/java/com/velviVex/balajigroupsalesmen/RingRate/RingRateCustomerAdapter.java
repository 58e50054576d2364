/*
 * Shows a scrollable list of customer records, one card per customer, with name, check date, phone
 * numbers, address, a show-rate switch and a live indicator. Binding wires each card's call and
 * WhatsApp icons to dialing and chat links, and the switch to a Retrofit request that stores the
 * new show-rate value on the server. Tapping a card opens DetailedFollowUp with the customer's
 * fields as extras. The caller feeds pages in with addData and resets the list with addClearData,
 * and the adapter changes the caller's own list object in place.
 */
package com.velviVex.balajigroupsalesmen.RingRate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.addCustomer.AddFollow.AddFollowDetails;
import com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer.RefreshPerticularCustomer;
import com.velviVex.balajigroupsalesmen.followCustomer.Detailed.DetailedFollowUp;
import com.velviVex.balajigroupsalesmen.retrofitSetup.GetData;
import com.velviVex.balajigroupsalesmen.retrofitSetup.RetrofitInstance;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.ResponseDeleteCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer.DataItem;
import com.suke.widget.SwitchButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RingRateCustomerAdapter extends RecyclerView.Adapter<RingRateCustomerAdapter.RingViewHolder> {
    /**
     * This is the list object handed to the constructor, not a copy, so addData and addClearData
     * change the caller's list too.
     */
    List<DataItem> models;
    /**
     * An Activity is needed here because ActivityCompat.requestPermissions takes an Activity.
     * Plain startActivity calls for dialing and WhatsApp also go through it.
     */
    Activity context;
    RefreshPerticularCustomer refreshPerticularCustomer;
    int status;

    public RingRateCustomerAdapter(List<DataItem> models, Activity context, RefreshPerticularCustomer refreshPerticularCustomer, int status) {
        this.models = models;
        this.context = context;
        this.refreshPerticularCustomer = refreshPerticularCustomer;
        this.status = status;
    }

    @NonNull
    @Override
    public RingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false keeps the parent's layout params without attaching the
        // view, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ring_rate_customers_layout, parent, false);
        return new RingRateCustomerAdapter.RingViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RingViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Rows are never recycled, so each holder binds exactly once. setChecked below then runs
        // before the switch listener exists, and a later rebind never fires an older row's
        // listener with another customer's id.
        holder.setIsRecyclable(false);
        holder.name.setText(models.get(position).getName());
        holder.date.setText("Check Date : "+models.get(position).getRate_check_time());
        holder.number.setText(models.get(position).getMobileNo1());
        holder.numberwtsp.setText(models.get(position).getWhatsappNo());

        holder.type.setText(models.get(position).getType());
        // The serial number is 1-based: position 0 shows "1" and position 9 shows "10".
        holder.sn.setText((position + 1) + "");
        holder.branch.setText(models.get(position).getFirmName());
        // The parts are joined with " , ", so district A, state B and pincode 123 show as "A , B ,
        // 123".
        holder.address.setText(models.get(position).getDistrict()+ " , " + models.get(position).getState() +" , " + models.get(position).getPincode());

        holder.mobile2.setText(models.get(position).getMobileNo2());

        // Hide the second number when it duplicates the primary or WhatsApp number
        if (models.get(position).getMobileNo2().equalsIgnoreCase(models.get(position).getMobileNo1())) {
            holder.mobile2.setVisibility(View.GONE);
        } else {
            if (models.get(position).getMobileNo2().equalsIgnoreCase(models.get(position).getWhatsappNo())) {
                holder.mobile2.setVisibility(View.GONE);
            }else{
                holder.mobile2.setVisibility(View.VISIBLE);
            }
        }

        holder.number_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is not yet granted, this only opens the system prompt and
                // returns false, so that tap does not dial. The user taps again after granting.
                if (requestPermission()){
                    callCode(models.get(position).getMobileNo1());
                }
            }
        });

        holder.whatsapp_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatsapp(models.get(position).getWhatsappNo());
            }
        });

        // Show_rate arrives as text: "true" in any letter case checks the switch, and any other
        // value leaves it unchecked.
        if(models.get(position).getShow_rate().equalsIgnoreCase("true")){
            holder.switchButton.setChecked(true);
        }else{
            holder.switchButton.setChecked(false);
        }

        // IsLive is read the same way: only "true", ignoring case, shows the Lottie indicator, and
        // any other value removes it from the layout.
        if(models.get(position).getIsLive().equalsIgnoreCase("true")){
            holder.liveStatus.setVisibility(View.VISIBLE);

        }else{
            holder.liveStatus.setVisibility(View.GONE);
        }
        // The new state is sent as the strings "true" or "false", the same form that getShow_rate
        // supplies. The row's DataItem itself is not updated here.
        holder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked)
                {
                    changeStatus(models.get(position).getId(),"true");
                }else{
                    changeStatus(models.get(position).getId(),"false");
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This static field on AddFollowDetails is set to 1 before the detail screen
                // opens, so whatever reads it sees that value.
                AddFollowDetails.status = 1;

                Intent i = new Intent(context, DetailedFollowUp.class);
                i.putExtra("id", models.get(position).getId());
                i.putExtra("name", models.get(position).getName());
                i.putExtra("date", models.get(position).getDate());
                i.putExtra("firmname", models.get(position).getFirmName());
                i.putExtra("state", models.get(position).getState());
                i.putExtra("district", models.get(position).getDistrict());
                i.putExtra("pincode", models.get(position).getPincode());
                i.putExtra("mobile1", models.get(position).getMobileNo1());
                i.putExtra("mobile2", models.get(position).getMobileNo2());
                i.putExtra("source", models.get(position).getSource());
                i.putExtra("whatsapp", models.get(position).getWhatsappNo());
                i.putExtra("type", models.get(position).getType());
                i.putExtra("distance", models.get(position).getDistance());
                i.putExtra("tag", models.get(position).getTag());
                // The activity is started from the application context, which is not an Activity,
                // so NEW_TASK is required to launch it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    /**
     * Each holder looks up its child views once, in the constructor, and binding only fills them.
     */
    public class RingViewHolder extends RecyclerView.ViewHolder {

        TextView date, name, number, numberwtsp, branch, address, sn, type, mobile2;
        CardView cardColor;
        LinearLayout card;
        ImageView whatsapp_icon, number_icon;

        LottieAnimationView liveStatus;
        SwitchButton switchButton;

        public RingViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameall);
            cardColor = itemView.findViewById(R.id.cardColor);
            date = itemView.findViewById(R.id.date);
            number = itemView.findViewById(R.id.numberall);
            number_icon = itemView.findViewById(R.id.numberall_icon);
            numberwtsp = itemView.findViewById(R.id.mobilewtsp);
            whatsapp_icon = itemView.findViewById(R.id.mobilewtsp_icon);
            branch = itemView.findViewById(R.id.branchall);
            address = itemView.findViewById(R.id.addressall);
            sn = itemView.findViewById(R.id.sn);
            card = itemView.findViewById(R.id.card);
            mobile2 = itemView.findViewById(R.id.mobile2);
            type = itemView.findViewById(R.id.type);
            switchButton = itemView.findViewById(R.id.switchButton);
            liveStatus = itemView.findViewById(R.id.liveStatus);

        }
    }

    /**
     * This opens an api.whatsapp.com send link with ACTION_VIEW. A number N becomes
     * phone=91N&text=/. Any exception while opening it, including no app to handle the link, ends
     * in a short toast instead of a crash.
     */
    private  void whatsapp(String mobileNo1){
        try {
            // Prefix with the country calling code for WhatsApp links
            String mobile = "91"+mobileNo1;
            String msg = "/";

            Log.d("DUMMY_TEST", mobileNo1);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone="+ mobile +"&text=" + msg)));
        }
        catch (Exception ee){
            Toast.makeText(context,"not working wtsp",Toast.LENGTH_SHORT).show();
        }
    }

    private void callCode(String  number){

        try
        {
            // ACTION_CALL places the call at once without showing the dialer, which is why it
            // needs CALL_PHONE and callers check requestPermission first.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:"+number));
            context.startActivity(callIntent);
        }
        catch (ActivityNotFoundException activityException)
        {
            Toast.makeText(context, "not working call", Toast.LENGTH_SHORT).show();
            Log.e("Calling a Phone Number", "Call failed", activityException);
        }

    }

    /**
     * This returns true only when CALL_PHONE is already granted. Otherwise it starts the
     * asynchronous system request with code 101 and returns false right away. The user's answer
     * goes to the Activity's permission callback, not to this adapter.
     */
    private boolean requestPermission() {
        int PhonePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE);
        if(PhonePermission== PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        else
        {
            ActivityCompat.requestPermissions(context ,new String[]{android.Manifest.permission.CALL_PHONE},101);
            return false;
        }
    }
    private void changeStatus(String id, String bool) {
        // A fresh GetData service is created from the shared Retrofit instance on every toggle.
        GetData getData = RetrofitInstance.getRetrofitInstance().create(GetData.class);
        Call<ResponseDeleteCustomer> responseDeleteCustomerCall = getData.updateShowRate("UpdateShowRate",id, bool);
        // enqueue runs the request in the background, and on Android Retrofit delivers both
        // callbacks on the main thread, so showing toasts there is allowed.
        responseDeleteCustomerCall.enqueue(new Callback<ResponseDeleteCustomer>() {
            @Override
            public void onResponse(Call<ResponseDeleteCustomer> call, Response<ResponseDeleteCustomer> response) {
                // HTTP error responses carry no body
                if (response.body() == null) {
                    Toast.makeText(context, "Error  " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result code is compared exactly and case-sensitively with "success". Both
                // branches show the server's message, and only the toast duration differs.
                if (response.body().getRes().equals("success")) {
                    Toast.makeText(context, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, ""+response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseDeleteCustomer> call, Throwable t) {
                // This covers network errors and responses that could not be converted, where no
                // HTTP body is available.
                Toast.makeText(context, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void addData(List<DataItem> arrayList, int page) {
        // New items are appended after the existing ones, so serial numbers continue: with 20 rows
        // loaded, a page of 10 is numbered 21 to 30.
        models.addAll(arrayList);
        // A full dataset change rebinds every visible row, not just the appended range.
        notifyDataSetChanged();
    }

    public void addClearData(){
       // Clearing the shared list makes getItemCount return 0 until the next addData.
       models.clear();
       notifyDataSetChanged();
    }
}
