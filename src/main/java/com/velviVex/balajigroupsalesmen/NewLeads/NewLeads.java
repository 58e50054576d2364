/*
 * Lists the signed-in salesman's new leads. onCreate binds one list object to NewLeadAdapter, then
 * onRefresh fetches the leads for the stored "userid" and refills that same object. The adapter is
 * handed this screen as Refresh so it can trigger a reload. RetrofitInstance posts callbacks to
 * the main looper, so model and the adapter change on the UI thread.
 */
package com.velviVex.balajigroupsalesmen.NewLeads;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.retrofitSetup.GetData;
import com.velviVex.balajigroupsalesmen.retrofitSetup.MeraSharedPreferance;
import com.velviVex.balajigroupsalesmen.retrofitSetup.RetrofitInstance;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The salesman's new leads. onRefresh() reloads them after a delete.
 */
public class NewLeads extends AppCompatActivity implements Refresh {
    /**
     * Passed to the adapter once; refreshes clear and refill this object instead of assigning a
     * new list.
     */
    List<DataItem> model = new ArrayList<>();
    NewLeadAdapter newLeadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newLeadAdapter = new NewLeadAdapter(model, this, this);
        recyclerView.setAdapter(newLeadAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        GetData getData = RetrofitInstance.getRetrofitInstance().create(GetData.class);
        Call<ResponseNewLeads> call = getData.getNewLeads("GetNewLeads", MeraSharedPreferance.getInstance(this).getData("userid"));
        call.enqueue(new Callback<ResponseNewLeads>() {
            @Override
            public void onResponse(Call<ResponseNewLeads> call, Response<ResponseNewLeads> response) {
                // Cleared before the body is checked, so a refused reply or an HTTP error, where
                // body() is null, leaves an empty list rather than stale rows.
                model.clear();
                if (response.body() != null && response.body().getRes().equals("success")) {
                    model.addAll(response.body().getData());
                } else if (response.body() != null) {
                    Toast.makeText(NewLeads.this, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
                // Runs on every reply, so an emptied list is redrawn too.
                newLeadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseNewLeads> call, Throwable t) {
                // A network failure skips the clear, so the rows already shown stay.
                Toast.makeText(NewLeads.this, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
