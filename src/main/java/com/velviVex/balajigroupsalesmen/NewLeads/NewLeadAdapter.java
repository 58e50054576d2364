/*
 * Shows lead records as RecyclerView rows, filling each row's text fields and wiring its buttons
 * to calls, WhatsApp chats, adding a customer, deleting the lead and counting failed reach
 * attempts. The not-reachable path goes button → confirm dialog → setReach on the server, then
 * updates the label and the shared models entry before opening a chat. The delete path checks the
 * count and the lead's age, confirms, and posts the full record, then calls the Refresh callback
 * so the owner can reload. Click handlers capture the bind position and read models by it, so the
 * list must stay aligned with the rows.
 */
package com.velviVex.balajigroupsalesmen.NewLeads;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.addCustomer.AddCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.GetData;
import com.velviVex.balajigroupsalesmen.retrofitSetup.RetrofitInstance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLeadAdapter extends RecyclerView.Adapter<NewLeadAdapter.RingViewHolder> {

   /**
    * Backing list kept by reference. getItemCount reads its size, and setReach writes the new
    * count back into one entry.
    */
   List<DataItem> models;
   /**
    * Must be an Activity, not a plain Context, because ActivityCompat.requestPermissions needs one
    * to request CALL_PHONE.
    */
   Activity context;
    /**
     * Invoked only after the server confirms a delete, so the owner can fetch the list again.
     */
    Refresh refreshPerticularCustomer;
    public NewLeadAdapter(List<DataItem> models, Activity context, Refresh refreshPerticularCustomer) {
        this.models = models;
        this.context = context;
        this.refreshPerticularCustomer=refreshPerticularCustomer;
    }

    @Override
    public RingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_lead_layout, parent, false);
        return new RingViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RingViewHolder holder, final int position) {
    // With recycling off, a holder is not reused for another position, so the position captured by
    // its listeners stays tied to that row.
    holder.setIsRecyclable(false);
        // Colors the primary number from the check result. "valid" in any letter case gets one
        // color, and any other non-empty value gets a second. A null or empty result falls back to
        // a third color.
        if(models.get(position).getCheckWhats()!=null){
            if(!models.get(position).getCheckWhats().isEmpty()){
                if(models.get(position).getCheckWhats().equalsIgnoreCase("valid")){
                    holder.mobile1.setTextColor(Color.parseColor("#038408"));
                }else{
                    holder.mobile1.setTextColor(Color.parseColor("#da251c"));
                }
            }else{
                holder.mobile1.setTextColor(Color.parseColor("#000000"));
            }

        }else{
            holder.mobile1.setTextColor(Color.parseColor("#000000"));
        }



        holder.name.setText(models.get(position).getName());
        holder.mobile1.setText(models.get(position).getNumber());
        holder.mobile2.setText(models.get(position).getMobile2());
        holder.branchall.setText(models.get(position).getFirm_name());
        holder.source.setText(models.get(position).getSource());
        holder.details.setText(models.get(position).getDetails());
        // The index shown is 1-based, so position 0 shows "1".
        holder.count.setText(""+(position+1));
        holder.date.setText(models.get(position).getCreationDate()+" "+models.get(position).getTime());

        holder.address.setText(models.get(position).getDistrict()+" , "+models.get(position).getState()+" , "+models.get(position).getPincode());
        // The "NR : " prefix must match the one stripped at the reach click and the one written
        // back in setReach, or the count parse fails.
        holder.nr.setText("NR : "+models.get(position).getCounting());

        holder.delete.setVisibility(View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs both a not-reachable count of 5 or more and a lead at least 5
                // days old. For example, a count of 6 on a lead created 7 days ago opens the
                // confirm dialog.
                if(Integer.parseInt(models.get(position).getCounting())>=5){
                    try {
                        // The creation date must be a short month name, two-digit day, comma and
                        // year with no space after the comma. Otherwise parse throws and the catch
                        // shows the exception message.
                        SimpleDateFormat myFormat = new SimpleDateFormat("MMM dd,yyyy");
                        Date fromDate = myFormat.parse(models.get(position).getCreationDate());
                        Date toDate = new Date();
                        if(NewLeadAdapter.getDaysDifference(fromDate,toDate)>=5){
                            deleteAlert(models.get(position));
                        }else{
                            Toast.makeText(context, "5 दिन पुरानी lead को ही delete किया जा सकता है", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(context, "Not Reachable 5 बार होने पर ही delete किया जा सकता है ।", Toast.LENGTH_LONG).show();
                }



            }
        });

        holder.add_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen row and an "add" mode go to AddCustomer through its static fields,
                // set before the activity starts.
                AddCustomer.act_status="add";
                AddCustomer.dataItem = models.get(position);
                Intent i = new Intent(context,AddCustomer.class);
                // Adds the new-task flag to the launch intent.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        holder.number_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call starts only if CALL_PHONE is already granted. Otherwise a permission
                // request is issued and this tap does nothing more.
                if (requestPermission()) {
                    callCode(models.get(position).getNumber());
                }
            }
        });


        holder.nr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the count shown on the button, prefix removed, so the increment builds on
                // what the user sees.
                reachAlert(models.get(position).getId(),holder.nr.getText().toString().replace("NR : ",""), holder,position);
            }
        });

        holder.whatsapp_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsapp(models.get(position).getNumber());
            }
        });

        holder.number_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestPermission()) {
                    callCode(models.get(position).getNumber());
                }
            }
        });



    }
    @Override
    public int getItemCount() {
        return models.size();
    }
    /**
     * Opens a WhatsApp send link for the number prefixed with 91 and a "/" text. Any failure to
     * start it, such as no app for the link, shows a short toast instead.
     */
    private void whatsapp(String mobileNo1){
        try {
            String mobile="91"+mobileNo1;
            String msg="/";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="+mobile+"&text="+msg)));
        }
        catch (Exception e){
            Toast.makeText(context,"not working wtsp",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why callers
     * check CALL_PHONE first. Only a missing handler activity is caught here.
     */
    private void callCode(String mobileNo2){
        try
        {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + mobileNo2));
            context.startActivity(callIntent);
        }

        catch (ActivityNotFoundException activityException)
        {
            Toast.makeText(context,"not working call",Toast.LENGTH_SHORT).show();
            Log.e("Calling a Phone Number", "Call failed", activityException);
        }

    }

    /**
     * Returns true when the permission is held. Otherwise it starts the system request with code
     * 101 and returns false, and the answer comes back to the Activity, not here.
     */
    private boolean requestPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 101);
        return false;

    }
    /**
     * Looks up each child view once per inflated row, so binding only sets values and listeners.
     */
    public class RingViewHolder extends RecyclerView.ViewHolder {
        TextView name,mobile1,branchall,date,count,mobile2,source,details,address;
        ImageView whatsapp_icon,number_icon,add_user,delete;
        Button nr;

        public RingViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            mobile1=itemView.findViewById(R.id.mobile1);
            date=itemView.findViewById(R.id.date);
            address=itemView.findViewById(R.id.addressall);
            add_user=itemView.findViewById(R.id.add_user);
            delete=itemView.findViewById(R.id.delete);
            mobile2=itemView.findViewById(R.id.mobile2);
            branchall=itemView.findViewById(R.id.branchall);
            nr=itemView.findViewById(R.id.nr);
            source=itemView.findViewById(R.id.source);
            details=itemView.findViewById(R.id.details);
            number_icon=itemView.findViewById(R.id.numberall_icon);
            whatsapp_icon=itemView.findViewById(R.id.mobilewtsp_icon);
            count=itemView.findViewById(R.id.count);
        }
    }



    /**
     * Yes starts the server delete, and No just dismisses the dialog, leaving the list untouched.
     */
    private void deleteAlert(final DataItem dataItem) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Detele");
        alertDialog.setMessage("Do You Want Delete This Customer");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                deleteUser(dataItem);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Yes turns the shown count into the next one: a label of "NR : 3" arrives here as "3" and is
     * sent as "4". No dismisses without any request.
     */
    private void reachAlert(final String id, final String number, final RingViewHolder holder,final int pos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Confirmation");
        alertDialog.setMessage("क्या ग्राहक का फ़ोन Not Reachable था ?");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // The new count is computed before the request, and the UI changes only once the
                // server answers "success".
                int num = Integer.parseInt(number)+1;
                setReach(id,""+num,holder,pos);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Posts the action "Delete" with every field of the record. A reply counts as success only
     * when its "res" value is exactly "success".
     */
    private void deleteUser(DataItem dataItem){

        GetData getData = RetrofitInstance.getRetrofitInstance().create(GetData.class);
        Call<JsonObject> call = getData.deleteLead("Delete",dataItem.getId(),dataItem.getNumber(),dataItem.getName(),
                dataItem.getFirm_name(),dataItem.getMobile2(),dataItem.getState(),
                dataItem.getDistrict(),dataItem.getPincode(),dataItem.getSource(),dataItem.getDistance(),
                dataItem.getSalespersonNumber(),dataItem.getCreationDate(),dataItem.getDetails(),dataItem.getCounting());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // The Gson body is turned back into org.json to read "res". A null body or a
                    // missing key throws, and the catch below tells the user.
                    JSONObject response_obj = new JSONObject(new Gson().toJson(response.body()));
                    String res = response_obj.getString("res");
                    if (res.equals("success")){
                       // Refresh is called before the toast, so the owner reloads even though this
                       // adapter does not remove the item itself.
                       refreshPerticularCustomer.onRefresh();
                        Toast.makeText(context, "Data Deleted !", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(context, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the action "SetCount" with the lead id and the new count. Retrofit delivers the
     * callbacks on the main thread, so the views can be updated here directly.
     */
    private void setReach(final String id, final String number, final RingViewHolder holder, final int pos){

        GetData getData = RetrofitInstance.getRetrofitInstance().create(GetData.class);
        Call<JsonObject> call = getData.setReach("SetCount",id,number);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JSONObject response_obj = new JSONObject(new Gson().toJson(response.body()));
                    String res = response_obj.getString("res");
                    if (res.equals("success")){
                        // Both the label and the model are updated. The label feeds the next
                        // increment, and the model is what later binds and the delete check read.
                        holder.nr.setText("NR : "+number);
                        models.get(pos).setCounting(number);
                        // The chat opens only after the server accepts the new count, not when the
                        // request fails or is refused.
                        whatsapp(models.get(pos).getNumber());
                    }else{
                        // On failure the server is expected to send a "msg" field. Without it, or
                        // with no body, the catch below tells the user.
                        Toast.makeText(context, response_obj.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(context, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Returns whole days between two dates, truncated toward zero, and returns 0 if either date is
     * null. 1000*60*60*24 is 86,400,000 ms, which fits in an int. For example, 5.9 days of
     * difference gives 5, and a fromDate later than toDate gives a negative result.
     */
    public static int getDaysDifference(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null)
            return 0;

        return (int) ((toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24));
    }

}
