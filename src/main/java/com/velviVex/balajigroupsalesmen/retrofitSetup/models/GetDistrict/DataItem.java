/*
 * Gson model of one district with its id, name and state. Unlike the other reply models it has
 * setters, so code can also fill a row directly rather than only through Gson.
 */
package com.velviVex.balajigroupsalesmen.retrofitSetup.models.GetDistrict;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("district")
	private String district;

	@SerializedName("state")
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
