/*
 * Retrofit interface for the server's one script. Each method is a form-encoded POST to api.php:
 * its "action" field picks the operation, and the other @Field arguments become form fields. The
 * list calls return Gson replies with res, msg and data. updateShowRate and deleteCustomer return
 * only res and msg, while setReach and deleteLead return a raw JsonObject that the caller reads.
 * Callers get an instance through RetrofitInstance.getRetrofitInstance().create(GetData.class).
 */
package com.velviVex.balajigroupsalesmen.retrofitSetup;

import com.google.gson.JsonObject;
import com.velviVex.balajigroupsalesmen.NewLeads.ResponseNewLeads;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.GeTags.ResponseGetTag;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.GetDistrict.ResponseGetDistrict;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.ResponseDeleteCustomer;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer.ResponseGetAllCustomerssss;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every call is a form POST to the one endpoint; its first argument is the field "action".
 */
public interface GetData {
    /**
     * This path is relative, so it resolves against the base URL set in RetrofitInstance.
     */
    String ENDPOINT = "api.php";

    /**
     * Paged, filtered customer list with fourteen form fields. Its reply uses the same model as
     * getAllCustomer, so both lists parse into the getAllCustomer DataItem. RingRateCustomerTest
     * sees count at 100 after a date or district pick.
     */
    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<ResponseGetAllCustomerssss> getRingRateCustomer(@Field("action") String action, @Field("s_id") String sId,
            @Field("count") String count, @Field("search") String search, @Field("order") String order,
            @Field("date") String date, @Field("number") String number, @Field("type") String type,
            @Field("state") String state, @Field("district") String district, @Field("tag") String tag,
            @Field("source") String source, @Field("live") String live, @Field("page") String page);

    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<ResponseGetAllCustomerssss> getAllCustomer(@Field("action") String action, @Field("s_id") String sId);

    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<ResponseNewLeads> getNewLeads(@Field("action") String action, @Field("s_id") String sId);

    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<ResponseGetDistrict> getDistrict(@Field("action") String action, @Field("state") String state);

    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<ResponseGetTag> getTags(@Field("action") String action);

    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<ResponseDeleteCustomer> updateShowRate(@Field("action") String action, @Field("id") String id,
            @Field("show_rate") String showRate);

    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<ResponseDeleteCustomer> deleteCustomer(@Field("action") String action, @Field("id") String id);

    /**
     * Sends a lead's new counting as text. NewLeadsTest sees the stored count go from 2 to 3, and
     * a lead already deleted get the server's refusal message toasted.
     */
    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<JsonObject> setReach(@Field("action") String action, @Field("id") String id, @Field("counting") String counting);

    @FormUrlEncoded
    @POST(ENDPOINT)
    Call<JsonObject> deleteLead(@Field("action") String action, @Field("id") String id, @Field("number") String number,
            @Field("name") String name, @Field("firm_name") String firmName, @Field("mobile2") String mobile2,
            @Field("state") String state, @Field("district") String district, @Field("pincode") String pincode,
            @Field("source") String source, @Field("distance") String distance,
            @Field("salesperson_number") String salespersonNumber, @Field("creation_date") String creationDate,
            @Field("details") String details, @Field("counting") String counting);
}
