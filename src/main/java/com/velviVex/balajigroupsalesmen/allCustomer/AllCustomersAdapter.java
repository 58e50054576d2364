/*
 * Shows customer records as RecyclerView rows, filling each row's text, hiding a second mobile
 * number that repeats another number, and colouring the card from the purchaser flag and purchase
 * count. Each row's tap and icons lead to a detail screen, a phone call after a CALL_PHONE check,
 * a WhatsApp chat link, an edit screen loaded with the record's fields, or a delete that asks for
 * confirmation first. Deletion runs as an asynchronous Retrofit call and, on success, calls
 * getId() on the refresh callback. The constructor stores the caller's list itself, so addData and
 * addClearData change that same list object before redrawing every row.
 */
package com.velviVex.balajigroupsalesmen.allCustomer;

import static android.Manifest.permission.CALL_PHONE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.addCustomer.AddFollow.AddFollowDetails;
import com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer.PerticularCustomer;
import com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer.RefreshPerticularCustomer;
import com.velviVex.balajigroupsalesmen.editDetails.EditCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.GetData;
import com.velviVex.balajigroupsalesmen.retrofitSetup.RetrofitInstance;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.ResponseDeleteCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer.DataItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCustomersAdapter extends RecyclerView.Adapter<AllCustomersAdapter.RingViewHolder> {
    /**
     * Backing list that every bind and click handler reads by adapter position.
     */
    List<DataItem> models;
    /**
     * Held as an Activity rather than a plain Context because ActivityCompat.requestPermissions
     * needs an Activity.
     */
    Activity context;
    /**
     * Called after the server confirms a delete; the adapter itself never removes the deleted
     * record from models.
     */
    RefreshPerticularCustomer refreshPerticularCustomer;

    public AllCustomersAdapter(List<DataItem> models, Activity context, RefreshPerticularCustomer refreshPerticularCustomer) {
        this.models = models;
        this.context = context;
        this.refreshPerticularCustomer = refreshPerticularCustomer;
    }

    @NonNull
    @Override
    public RingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_customers_layout, parent, false);
        return new RingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RingViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Serial numbers start at 1: position 0 shows "1".
        holder.sn.setText((position+1)+""); //SN
        holder.follow_count.setVisibility(View.GONE);
        holder.not_reachable_count.setVisibility(View.GONE);
        holder.name.setText(models.get(position).getName());
        holder.date.setText(models.get(position).getDate());
        holder.number.setText(models.get(position).getMobileNo1());
        holder.numberwtsp.setText(models.get(position).getWhatsappNo());
        holder.branch.setText(models.get(position).getFirmName());
        holder.type.setText(models.get(position).getType());
        // Repeated department names are collapsed through a HashSet, e.g. "Sales,Sales,Service"
        // becomes two names; the set does not keep input order, and split does not trim, so
        // "Sales, Sales" stays as two entries.
        if (models.get(position).getDepartment_name() != null) {
            HashSet<String> departmentNames = new HashSet<>();
            departmentNames.addAll(Arrays.asList(models.get(position).getDepartment_name().split(",")));
            holder.department_name.setText(TextUtils.join(",", departmentNames));
        } else {
            holder.department_name.setText("");
        }
        holder.mobile2.setText(models.get(position).getMobileNo2());
        // The comparisons ignore case and need getMobileNo2() to be non-null; the second number
        // shows only when it differs from both the first mobile and the WhatsApp number.
        if (models.get(position).getMobileNo2().equalsIgnoreCase(models.get(position).getMobileNo1())) {
            holder.mobile2.setVisibility(View.GONE);
        } else if (models.get(position).getMobileNo2().equalsIgnoreCase(models.get(position).getWhatsappNo())) {
            holder.mobile2.setVisibility(View.GONE);
        } else {
            holder.mobile2.setVisibility(View.VISIBLE);
        }
        holder.time.setText("Submitted On : "+models.get(position).getTime());
        // The address is built as "district , state , pincode".
        holder.address.setText(models.get(position).getDistrict() + " , " + models.get(position).getState() + " , " + models.get(position).getPincode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static status field on AddFollowDetails before the detail screen
                // opens.
                AddFollowDetails.status = 0;
                Intent intent = new Intent(context, PerticularCustomer.class);
                intent.putExtra("id", models.get(position).getId());
                intent.putExtra("whatsapp", models.get(position).getWhatsappNo());
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from the stored context with a
                // new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.number_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is placed only if CALL_PHONE is already granted; otherwise the tap only
                // triggers the permission prompt, and the user must tap again afterwards.
                if (requestPermission()) {
                    callCode(models.get(position).getMobileNo1());

                }
            }
        });
        holder.whatsapp_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsapp(models.get(position).getWhatsappNo());
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against reading from an empty list before building the edit intent.
                if (models.size() > 0) {
                    Intent intent = new Intent(context, EditCustomer.class);
                    intent.putExtra("id", models.get(position).getId());
                    intent.putExtra("name", models.get(position).getName());
                    intent.putExtra("firmname", models.get(position).getFirmName());
                    intent.putExtra("state", models.get(position).getState());
                    intent.putExtra("district", models.get(position).getDistrict());
                    intent.putExtra("pincode", models.get(position).getPincode());
                    intent.putExtra("mobile1", models.get(position).getMobileNo1());
                    intent.putExtra("mobile2", models.get(position).getMobileNo2());
                    intent.putExtra("whatsappNo", models.get(position).getWhatsappNo());
                    intent.putExtra("source", models.get(position).getSource());
                    intent.putExtra("type", models.get(position).getType());
                    intent.putExtra("next_fup_date", models.get(position).getDate());
                    intent.putExtra("distance", models.get(position).getDistance());
                    // Both remark extras are always sent empty from this screen.
                    intent.putExtra("remark1", "");
                    intent.putExtra("remark2", "");
                    intent.putExtra("products", models.get(position).getProducts());
                    intent.putExtra("pincodes", models.get(position).getCoverage_area());
                    intent.putExtra("isPurchaser", models.get(position).getIsPurchaser());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAlert(models.get(position).getId());
            }
        });
        // The purchaser flag is compared with "true" ignoring case, and getPurchase_count() must
        // parse as an int. Purchaser with count "3" gives #9600B0, non-purchaser with count "3"
        // gives #0087F2, and a count of "0" gives #da251c in both branches.
        if(models.get(position).getIsPurchaser().equalsIgnoreCase("true")){
            if (Integer.parseInt(models.get(position).getPurchase_count()) > 0) {
                holder.cardColor.setCardBackgroundColor(Color.parseColor("#9600B0"));
            } else {
                holder.cardColor.setCardBackgroundColor(Color.parseColor("#da251c"));
            }
        } else {
            if (Integer.parseInt(models.get(position).getPurchase_count()) > 0) {
                holder.cardColor.setCardBackgroundColor(Color.parseColor("#0087F2"));
            } else {
                holder.cardColor.setCardBackgroundColor(Color.parseColor("#da251c"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up each child view once per inflated row so binding only sets values.
     */
    public class RingViewHolder extends RecyclerView.ViewHolder {
        TextView name, date, number, branch, address, sn, follow_count, not_reachable_count, type,department_name,mobile2,time;
        ImageView number_icon, edit, delete,whatsapp_icon;
        TextView numberwtsp;
        CardView cardColor;

        public RingViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameall);
            date = itemView.findViewById(R.id.date);
            number = itemView.findViewById(R.id.numberall);
            number_icon = itemView.findViewById(R.id.numberall_icon);
            numberwtsp = itemView.findViewById(R.id.mobilewtsp);
            mobile2 = itemView.findViewById(R.id.mobile2);
            whatsapp_icon = itemView.findViewById(R.id.mobilewtsp_icon);
            branch = itemView.findViewById(R.id.branchall);
            address = itemView.findViewById(R.id.addressall);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            sn = itemView.findViewById(R.id.sn);
            follow_count = itemView.findViewById(R.id.follow_count);
            not_reachable_count = itemView.findViewById(R.id.not_reachable);
            type = itemView.findViewById(R.id.type);
            time = itemView.findViewById(R.id.time);
            cardColor = itemView.findViewById(R.id.cardColor);
            department_name = itemView.findViewById(R.id.department_name);
        }
    }

    /**
     * Receives the WhatsApp number from the click handler, puts "91" in front of it and opens an
     * api.whatsapp.com send link with "/" as the text; for example "12345" becomes phone=9112345.
     * Any exception, such as no app handling the link, ends in a short toast.
     */
    private void whatsapp(String mobileNo1) {
        try {
            String mobile = "91" + mobileNo1;
            String msg = "/";
            Log.d("DUMMY_TEST", mobileNo1);

            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + mobile + "&text=" + msg)));
        } catch (Exception e) {
            Toast.makeText(context, "not working wtsp", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_CALL dials straight away rather than opening the dialer, which is why callers check
     * CALL_PHONE first. Only ActivityNotFoundException is caught here.
     */
    private void callCode(String mobileNo2) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + mobileNo2));
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {

            Toast.makeText(context, "not working call", Toast.LENGTH_SHORT).show();
            Log.e("Calling a Phone Number", "Call failed", activityException);
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it asks for it with request
     * code 101, and the answer goes to the Activity's onRequestPermissionsResult, not back to this
     * method.
     */
    private boolean requestPermission() {
        int result = ContextCompat.checkSelfPermission(context, CALL_PHONE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(context, new String[]{CALL_PHONE}, 101);
        }
        return false;
    }

    /**
     * Only the "Yes" button leads to the network delete; "No" cancels the dialog.
     */
    private void deleteAlert(String id) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Detele");
        alertDialog.setMessage("Do You Want Delete This Customer");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteUser(id);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    private void deleteUser(String id) {
        // The action name "DeleteUser" and the customer id are both passed to deleteCustomer for
        // the server request.
        Call<ResponseDeleteCustomer> call = RetrofitInstance.getRetrofitInstance().create(GetData.class).deleteCustomer("DeleteUser", id);
        // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
        // Android main thread, so toasts can be shown from them directly.
        call.enqueue(new Callback<ResponseDeleteCustomer>() {
            @Override
            public void onResponse(Call<ResponseDeleteCustomer> call, Response<ResponseDeleteCustomer> response) {
                // HTTP error responses carry no body
                if (response.body() == null) {
                    Toast.makeText(context, "Error  " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The "success" match is exact and case-sensitive; any other res value shows the
                // server message as a long toast instead.
                if (response.body().getRes().equals("success")) {
                    refreshPerticularCustomer.getId();
                    Toast.makeText(context, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseDeleteCustomer> call, Throwable t) {
                // Reached on network or conversion failures, where no HTTP response is available.
                Toast.makeText(context, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends the records one by one to the end of models and then rebinds every row; the page
     * argument is not read.
     */
    public void addData(List<DataItem> arrayList, int page) {
        for (int i = 0; i < arrayList.size(); i++) {
            models.add(arrayList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list so a fresh load can start from position 0.
     */
    public void addClearData() {
        models.clear();
        notifyDataSetChanged();
    }
}
