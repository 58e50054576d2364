/*
 * Shows a paged list of ring-rate customers for the stored user id, filtered by date, phone
 * number, type, state, district, source, tag and a live-data switch. Most filter changes follow
 * the same path: reset the offset and row count, empty the list and adapter, then call
 * getAllUsersData. That method sends every current filter with the offset and feeds the reply into
 * RingRateCustomerAdapter. Reaching the bottom of the list asks for the next 50 rows through
 * onScrolledToBottom. Picking a state fetches its districts through selectDist, and getTags fills
 * the tag spinner once at start. All filter values live in fields shared by the listeners and the
 * request builder, so each request carries the selections current when it is built.
 */
package com.velviVex.balajigroupsalesmen.RingRate;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velviVex.balajigroupsalesmen.NewLeads.Refresh;
import com.velviVex.balajigroupsalesmen.R;
import com.velviVex.balajigroupsalesmen.addCustomer.DistSpinAdapter;
import com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer.RefreshPerticularCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.Constant;
import com.velviVex.balajigroupsalesmen.retrofitSetup.GetData;
import com.velviVex.balajigroupsalesmen.retrofitSetup.MeraSharedPreferance;
import com.velviVex.balajigroupsalesmen.retrofitSetup.RetrofitInstance;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.GeTags.ResponseGetTag;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.GetDistrict.DataItem;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.GetDistrict.ResponseGetDistrict;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer.ResponseGetAllCustomerssss;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements both refresh callbacks so other screens can ask it to reload; only getId does any
 * work, and onRefresh is empty.
 */
public class RingRateCustomer extends AppCompatActivity implements RefreshPerticularCustomer, Refresh {
    RecyclerView allCustRCV;
    RingRateCustomerAdapter followAdapter;

    SimpleDateFormat sdf;
    SimpleDateFormat sdf1;
    TextView clearFilter;
    EditText selectDate,number;
    ImageView search;
    Calendar myCalendar;
    Date selected_date;
    MeraSharedPreferance meraSharedPreferance;
    String usr;
    /**
     * Set to this activity in onCreate so other classes can reach its Refresh methods without
     * holding a reference.
     */
    public static Refresh refresh;
    /**
     * Row list the first adapter is built on; filter listeners clear it before each fresh load.
     */
    List<com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer.DataItem> model=new ArrayList<>();
    Spinner stateSpinner,typeSpinner,districtSpinner,sourceSpinner,tagSpinner;
    SwitchButton liveData;
    NestedScrollView main_layout;
    HorizontalScrollView lineState;
    DistSpinAdapter adapterrr;
    /**
     * Selected tag name, or empty when the placeholder entry is chosen; sent with every request.
     */
    String tag="";
    /**
     * page is the row offset of the last request. count is the size of the first page: 50, or 100
     * after a date or district pick; later pages hold 50. scrollStatus is 1 while a bottom-of-list
     * request is pending.
     */
    int page=0,count=50,scrollStatus=0,scrollStatusForData=0;
    /**
     * Filter values sent with each request, where empty means no filter. liveDataStatus is the
     * text true or false, mirroring the switch.
     */
    String typeStr="",stateStr="",distStr="",sourceStr="",liveDataStatus="false";
    /**
     * Stays 0 until the type spinner's first selection event, which only sets it to 1; from then
     * on each type pick reloads the list.
     */
    int actTrans=0;
    ProgressBar progressBar;
    ProgressDialog pd;
    /**
     * District entries backing the district spinner; index 0 is always the --Select District--
     * placeholder, so real districts start at index 1.
     */
    DataItem[] orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringrate_customer);
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pd=new ProgressDialog(this);
        pd.setMessage("please wait...");
        refresh=this;
        String myFormat = "MM/dd/yyyy";
        String myFormat1 = "dd/MM/yyyy";
        sdf = new SimpleDateFormat(myFormat, Locale.US);
        sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
        meraSharedPreferance = MeraSharedPreferance.getInstance(getApplicationContext());
        // User id read from shared preferences; it goes with every customer list request.
        usr = meraSharedPreferance.getData("userid");
        allCustRCV = findViewById(R.id.allCustomerRecyclarView);
        allCustRCV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        progressBar = findViewById(R.id.progressBar);
        selectDate = findViewById(R.id.et_follow_date);
        number = findViewById(R.id.number);
        search = findViewById(R.id.search);
        clearFilter = findViewById(R.id.clearFilter);
        stateSpinner = findViewById(R.id.stateSpinner);
        typeSpinner = findViewById(R.id.typeSpinner);
        districtSpinner = findViewById(R.id.districtSpinner);
        sourceSpinner = findViewById(R.id.sourceSpinner);
        tagSpinner = findViewById(R.id.tagSpinner);
        liveData = findViewById(R.id.liveData);
        lineState = findViewById(R.id.lineState);

        lineState.setVisibility(View.VISIBLE);
        myCalendar = Calendar.getInstance();
        // The field starts with today's date as dd/MM/yyyy, and requests send the field text as it
        // stands, so the first load is already filtered by today.
        selectDate.setText(sdf1.format(myCalendar.getTime()));

        // First load. The reply arrives later on the main thread, after onCreate has finished and
        // created followAdapter below, so the callback can use it.
        getAllUsersData(usr,page,50);

        allCustRCV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) turns false once the list cannot move any further down.
                if (!recyclerView.canScrollVertically(1)) {
                    onScrolledToBottom();
                }
            }
        });

        liveData.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    liveDataStatus="true";
                }else {
                    liveDataStatus="false";
                }
                // Flipping the switch keeps all other filters and restarts from the first 50 rows.
                page=0;count=50;
                model.clear();
                followAdapter.addClearData();
                getAllUsersData(usr,page,count);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts only when the entry has exactly 10 characters; the text is not
                // checked for digits.
                if (number.getText().toString().length() > 0) {
                    if (number.getText().toString().length() == 10) {
                        // A number search drops the date, state, district, source and tag filters,
                        // but keeps typeStr and the live-data switch.
                        selectDate.setText("");
                        clearFilter.setVisibility(View.GONE);
                        model.clear();
                        followAdapter.addClearData();
                        page = 0;
                        count = 50;
                        stateStr = "";
                        distStr = "";
                        sourceStr = "";
                        // These resets fire the spinner listeners later with position 0, which
                        // only blanks their filter strings and so starts no extra load.
                        stateSpinner.setSelection(0);
                        districtSpinner.setSelection(0);
                        tagSpinner.setSelection(0);
                        sourceSpinner.setSelection(0);
                        tag = "";

                        // Because the number field is non-empty, the reply replaces the adapter
                        // instead of appending to it; see getAllUsersData.
                        getAllUsersData(usr,page,count);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Valid Number", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Number", Toast.LENGTH_LONG).show();
                }
            }
        });

        clearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number field is not cleared here, so any text still in it goes with the
                // reload.
                selectDate.setText("");
                followAdapter.addClearData();
                page = 0;count=50;scrollStatusForData=0;
                stateStr = "";
                distStr = "";
                sourceStr = "";
                stateSpinner.setSelection(0);
                districtSpinner.setSelection(0);
                tagSpinner.setSelection(0);
                sourceSpinner.setSelection(0);
                tag = "";
                typeStr = "";
                // This click reloads by itself, so actTrans = 0 lets the type listener take the
                // coming reset without a second reload.
                if (typeSpinner.getSelectedItemPosition() != 0) {
                    actTrans = 0;
                }
                // The listener fires later, and only when the position actually changes. That is
                // why actTrans is reset only when the spinner was not already at 0; otherwise the
                // next real type pick would be taken as the reset and not reload.
                typeSpinner.setSelection(0, false);
                getAllUsersData(usr,0,count);
                clearFilter.setVisibility(View.GONE);
            }
        });

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // monthOfYear is zero-based, so values below 9 are January to September and get a
                // leading zero; the day is not padded. Day 5 with monthOfYear 2 gives 5/03/
                // followed by the year.
                if (monthOfYear < 9) {
                    selectDate.setText(dayOfMonth + "/" + "0" + (monthOfYear + 1) + "/" + year);
                } else {
                    selectDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                }
                clearFilter.setVisibility(View.VISIBLE);
                model.clear();
                number.setText("");
                followAdapter.addClearData();
                // A date pick asks for 100 rows. The next scroll asks for the 50 after them.
                page=0;count=100;
                getAllUsersData(usr,0,count);
            }

        };

        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the picker empties the number field first, so a number search is dropped
                // even if no date is then picked.
                number.setText("");
                // The dialog opens on the calendar's date, which is today or the last picked date.
                new DatePickerDialog(RingRateCustomer.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The adapter starts on the shared model list; later number searches replace it with a new
        // adapter on the reply's own rows.
        followAdapter = new RingRateCustomerAdapter(model, this, RingRateCustomer.this, 1);
        allCustRCV.setAdapter(followAdapter);

        ArrayAdapter<CharSequence> adaptorDist = ArrayAdapter.createFromResource(this, R.array.stateList1, android.R.layout.simple_spinner_item);
        adaptorDist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(adaptorDist);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                stateStr = parentView.getItemAtPosition(position).toString();
                // Position 0 is the list's placeholder and clears the state filter; any other
                // state reloads both the districts and the customers.
                if (position != 0) {
                    // selectDist runs asynchronously. When its reply swaps the district adapter,
                    // any selection event the district spinner then reports is at position 0,
                    // which leaves distStr empty, so no second load follows.
                    selectDist(stateStr);
                    // The old district belongs to the previous state, so it is dropped before the
                    // reload.
                    distStr = "";
                    clearFilter.setVisibility(View.VISIBLE);
                    model.clear();
                    number.setText("");
                    followAdapter.addClearData();
                    page=0;count=50;
                    getAllUsersData(usr,0,count);
                }
                else {
                    stateStr ="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        ArrayAdapter<String> adaptorType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"-- Type --", "Customer", "Self Use", "Sub Dealer", "Contractor", "Builder", "Future Customer", "Purchaser", "Wrong Number", "Out Of Trade", "Out Of Delivery", "Competitor", "Fraud", "Cold Customer", "Type"});
        adaptorType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adaptorType);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                typeStr = parentView.getItemAtPosition(position).toString();
                // Position 0 is the -- Type -- placeholder and means no type filter; every other
                // entry, including the last one, is sent as its text.
                if (position == 0) {
                    typeStr = "";
                }
                // the first selection event only marks the spinner as initialised
                if (actTrans != 0) {
                    clearFilter.setVisibility(View.VISIBLE);
                    model.clear();
                    number.setText("");
                    followAdapter.addClearData();
                    page=0;count=50;
                    getAllUsersData(usr,0,count);
                } else {
                    actTrans = 1;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Constant.source supplies the entries; its position 0 is treated as the placeholder
        // below.
        ArrayAdapter<String> adaptorSource = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constant.source);
        adaptorSource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sourceSpinner.setAdapter(adaptorSource);

        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                sourceStr = parentView.getItemAtPosition(position).toString();
                // The first selection event after setAdapter reports position 0, so setting up the
                // spinner starts no load.
                if (position != 0) {
                    clearFilter.setVisibility(View.VISIBLE);
                    model.clear();
                    number.setText("");
                    followAdapter.addClearData();
                    page=0;count=50;
                    getAllUsersData(usr,0,count);
                }
                else {
                    sourceStr ="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The item comes from the current adapterrr, which selectDist replaces whenever a
                // state is picked.
                DataItem user = adapterrr.getItem(position);
                distStr = user.getDistrict();
                // The placeholder is recognised by its text, so this string must match the one set
                // in defaultDistrict and selectDist.
                if (!user.getDistrict().equals("--Select District--")) {
                    clearFilter.setVisibility(View.VISIBLE);
                    model.clear();
                    number.setText("");
                    followAdapter.addClearData();
                    // A district pick asks for 100 rows, like a date pick, so the next scroll
                    // starts at offset 100.
                    page=0;count=100;
                    getAllUsersData(usr,0,count);
                } else {
                    distStr ="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // The district spinner holds only the placeholder until a state is picked; tags load in
        // the background.
        defaultDistrict();
        getTags();
    }

    private void defaultDistrict() {
        // One-entry array holding just the placeholder, so the spinner has an item to show before
        // any state is chosen.
        orders = new DataItem[1];
        orders[0] = new DataItem();
        orders[0].setDistrict("--Select District--");
        orders[0].setState("");
        orders[0].setId("");

        adapterrr = new DistSpinAdapter(this,
                android.R.layout.simple_spinner_item, orders);
        districtSpinner.setAdapter(adapterrr);
        adapterrr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The scrollStatus guard stops repeated onScrolled calls at the bottom from issuing duplicate
     * requests. Each accepted call moves the offset past the rows already asked for, 0 → 50 → 100,
     * or 0 → 100 → 150 after a date or district pick, and asks for 50.
     */
    private void onScrolledToBottom() {
        if (scrollStatus==0){
            scrollStatus=1;
            page=page==0?count:page+50;
            getAllUsersData(usr,page,50);
        }
    }

    private void selectDist(String city) {
        Retrofit retrofit = RetrofitInstance.getRetrofitInstance();
        GetData getData = retrofit.create(GetData.class);
        // Asks the server for the districts of the given state name, which is passed in as city.
        Call<ResponseGetDistrict> call = getData.getDistrict("GetDistrict", city);
        call.enqueue(new Callback<ResponseGetDistrict>() {
            @Override
            public void onResponse(Call<ResponseGetDistrict> call, Response<ResponseGetDistrict> response) {
                // HTTP error responses carry no body
                if (response.body() == null) {
                    pd.dismiss();
                    Toast.makeText(RingRateCustomer.this, "Error  " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getRes().equals("success")) {
                    // One slot more than the number of returned districts, for the placeholder at
                    // index 0; three districts give an array of four.
                    orders = new DataItem[response.body().getData().size() + 1];
                    orders[0] = new DataItem();
                    orders[0].setDistrict("--Select District--");
                    orders[0].setState("");
                    orders[0].setId("");
                    // Each district is copied into a new DataItem with its id, name and state,
                    // shifted one place to make room for the placeholder.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        orders[i + 1] = new DataItem();
                        orders[i + 1].setId(response.body().getData().get(i).getId());
                        orders[i + 1].setDistrict(response.body().getData().get(i).getDistrict());
                        orders[i + 1].setState(response.body().getData().get(i).getState());
                    }
                    adapterrr = new DistSpinAdapter(RingRateCustomer.this, android.R.layout.simple_spinner_item, orders);
                    districtSpinner.setAdapter(adapterrr);
                    adapterrr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else {
                    // On a non-success reply the spinner falls back to the placeholder alone and
                    // the server's message is shown.
                    orders = new DataItem[1];
                    orders[0] = new DataItem();
                    orders[0].setDistrict("--Select District--");
                    orders[0].setState("");
                    orders[0].setId("");
                    adapterrr = new DistSpinAdapter(RingRateCustomer.this, android.R.layout.simple_spinner_item, orders);
                    districtSpinner.setAdapter(adapterrr);
                    adapterrr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Toast.makeText(RingRateCustomer.this, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
                pd.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseGetDistrict> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(RingRateCustomer.this, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getAllUsersData(String usr, int page, int count) {
        progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofit = RetrofitInstance.getRetrofitInstance();
        GetData getData = retrofit.create(GetData.class);
        // Sends the action name, user id, row count, two empty values, the date text, the number
        // text, then the type, state, district, tag, source and live-data filters, with the row
        // offset last; numbers go as strings.
        Call<ResponseGetAllCustomerssss> call = getData.getRingRateCustomer("GetRingRateUser",usr,count+"","","",selectDate.getText().toString(),number.getText().toString(),typeStr,stateStr,distStr,tag,sourceStr,liveDataStatus,page+"");
        call.enqueue(new Callback<ResponseGetAllCustomerssss>() {
            @Override
            public void onResponse(Call<ResponseGetAllCustomerssss> call, Response<ResponseGetAllCustomerssss> response) {
                try {
                    // A missing body makes these chained calls throw; the catch below turns that
                    // into a toast, and the progress bar is still hidden afterwards.
                    if (response.body().getRes().equalsIgnoreCase("success")) {
                        // A number search replaces the whole list with a new adapter on the
                        // reply's rows; otherwise the rows go to addData together with this
                        // request's offset.
                        if (number.getText().toString().length()!=0){
                            followAdapter = new RingRateCustomerAdapter(response.body().getData(),RingRateCustomer.this,RingRateCustomer.this,1);
                            allCustRCV.setAdapter(followAdapter);
                        }else {
                            // page here is the method parameter captured by the callback, not the
                            // field, so it is the offset this request was sent with even if the
                            // field has moved on since.
                            followAdapter.addData(response.body().getData(),page);
                        }
                        // scrollStatus is cleared only here, on a success reply, which lets the
                        // next bottom-of-list request through.
                        scrollStatus=0;
                    } else {
                        Toast.makeText(RingRateCustomer.this, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    Toast.makeText(RingRateCustomer.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseGetAllCustomerssss> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(RingRateCustomer.this, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getId() {
        // Reloads the first 50 rows with the current filters. page and count are not reset, and
        // unless a number is entered the reply is appended through addData with offset 0.
        model.clear();
        getAllUsersData(usr,0,50);
    }

    @Override
    public void onRefresh() {

    }

    private void getTags() {
        Retrofit retrofit = RetrofitInstance.getRetrofitInstance();
        GetData getData = retrofit.create(GetData.class);
        Call<ResponseGetTag> call = getData.getTags("GetTags");
        call.enqueue(new Callback<ResponseGetTag>() {
            @Override
            public void onResponse(Call<ResponseGetTag> call, Response<ResponseGetTag> response) {
                // HTTP error responses carry no body
                if (response.body() == null) {
                    Toast.makeText(RingRateCustomer.this, "Error  " + response.code(), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    return;
                }
                if (response.body().getRes().equals("success")) {
                    // One slot more than the number of returned tags, for the -- Select Tag --
                    // placeholder at index 0.
                    String[] str = new String[response.body().getData().size() + 1];
                    str[0] = "-- Select Tag --";
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        str[i + 1] = response.body().getData().get(i).getName();
                    }
                    ArrayAdapter<CharSequence> adaptorType1 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, str);
                    adaptorType1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tagSpinner.setAdapter(adaptorType1);
                    // The listener is attached only after the tags arrive; its first event, at
                    // position 0, just blanks tag, so no load is started.
                    tagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                            tag = parentView.getItemAtPosition(position).toString();
                            // The placeholder is matched ignoring case; any real tag restarts from
                            // the first 50 rows and keeps the other filters.
                            if (!tag.equalsIgnoreCase("-- Select Tag --")) {
                                clearFilter.setVisibility(View.VISIBLE);
                                model.clear();
                                number.setText("");
                                followAdapter.addClearData();
                                page=0;count=50;
                                getAllUsersData(usr,0,count);
                            } else {
                                tag ="";
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }
                    });
                } else {
                    Toast.makeText(RingRateCustomer.this, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
                pd.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseGetTag> call, Throwable t) {
                Toast.makeText(RingRateCustomer.this, "Error  " + t.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        });
    }
}
