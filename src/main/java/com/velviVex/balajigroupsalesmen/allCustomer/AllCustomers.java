/*
 * Lists the signed-in salesman's customers. onCreate binds model to AllCustomersAdapter, then
 * getAllCustomers fetches rows for the stored "userid" and passes them to the adapter's addData.
 * The adapter gets this screen as RefreshPerticularCustomer, and getId() calls addClearData before
 * fetching again. This screen never clears or fills model after creating it; row changes go only
 * through those two adapter calls.
 */
package com.velviVex.balajigroupsalesmen.allCustomer;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer.RefreshPerticularCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.GetData;
import com.velviVex.balajigroupsalesmen.retrofitSetup.MeraSharedPreferance;
import com.velviVex.balajigroupsalesmen.retrofitSetup.RetrofitInstance;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer.DataItem;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer.ResponseGetAllCustomerssss;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The salesman's customers as cards. getId() reloads them after a delete.
 */
public class AllCustomers extends AppCompatActivity implements RefreshPerticularCustomer {
    List<DataItem> model = new ArrayList<>();
    AllCustomersAdapter allCustomersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        allCustomersAdapter = new AllCustomersAdapter(model, this, this);
        recyclerView.setAdapter(allCustomersAdapter);
        getAllCustomers();
    }

    private void getAllCustomers() {
        GetData getData = RetrofitInstance.getRetrofitInstance().create(GetData.class);
        // "userid" is read again on every fetch, so a reload uses whatever id is stored at that
        // moment.
        Call<ResponseGetAllCustomerssss> call = getData.getAllCustomer("GetAllCustomer", MeraSharedPreferance.getInstance(this).getData("userid"));
        call.enqueue(new Callback<ResponseGetAllCustomerssss>() {
            @Override
            public void onResponse(Call<ResponseGetAllCustomerssss> call, Response<ResponseGetAllCustomerssss> response) {
                // body() is null on an HTTP error status, so such a reply neither toasts nor
                // changes any rows.
                if (response.body() != null && response.body().getRes().equals("success")) {
                    allCustomersAdapter.addData(response.body().getData(), 0);
                } else if (response.body() != null) {
                    // A refused reply only shows its msg; the rows the adapter already holds stay
                    // on screen.
                    Toast.makeText(AllCustomers.this, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseGetAllCustomerssss> call, Throwable t) {
                Toast.makeText(AllCustomers.this, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getId() {
        // addClearData runs before the fetch because getAllCustomers does no clearing of its own.
        // If that fetch then fails or is refused, the code only shows a toast.
        allCustomersAdapter.addClearData();
        getAllCustomers();
    }
}
