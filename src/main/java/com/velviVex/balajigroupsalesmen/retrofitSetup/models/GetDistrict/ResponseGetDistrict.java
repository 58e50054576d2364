/*
 * Gson reply for getDistrict, the districts of the state sent: the parent's res and msg, plus rows
 * under "data".
 */
package com.velviVex.balajigroupsalesmen.retrofitSetup.models.GetDistrict;

import com.google.gson.annotations.SerializedName;
import com.velviVex.balajigroupsalesmen.retrofitSetup.models.ResponseDeleteCustomer;

import java.util.List;

public class ResponseGetDistrict extends ResponseDeleteCustomer {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData() {
		return data;
	}
}
