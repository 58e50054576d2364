/*
 * Gson model of one lead in a new-leads reply. Each field is a String bound by @SerializedName to
 * the server's key, so any key the reply leaves out stays null. counting is the one field with a
 * setter, so it is the only value a caller can change after parsing; NewLeadsTest reads it as "3"
 * after a not-reachable mark.
 */
package com.velviVex.balajigroupsalesmen.NewLeads;

import com.google.gson.annotations.SerializedName;

/**
 * One new lead. counting is its not-reachable count, and creation_date reads as "MMM dd,yyyy".
 */
public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("number")
	private String number;

	@SerializedName("mobile2")
	private String mobile2;

	@SerializedName("firm_name")
	private String firm_name;

	@SerializedName("state")
	private String state;

	@SerializedName("district")
	private String district;

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("source")
	private String source;

	@SerializedName("distance")
	private String distance;

	/**
	 * The Java name differs from the JSON key; Gson matches the key given in the annotation, not
	 * the field name.
	 */
	@SerializedName("salesperson_number")
	private String salespersonNumber;

	@SerializedName("creation_date")
	private String creationDate;

	@SerializedName("time")
	private String time;

	@SerializedName("details")
	private String details;

	/**
	 * NewLeadsTest's three seed rows carry "Valid", "invalid" and no value here, and each gives
	 * the first mobile a different text color.
	 */
	@SerializedName("checkWhats")
	private String checkWhats;

	@SerializedName("counting")
	private String counting;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getMobile2() {
		return mobile2;
	}

	public String getFirm_name() {
		return firm_name;
	}

	public String getState() {
		return state;
	}

	public String getDistrict() {
		return district;
	}

	public String getPincode() {
		return pincode;
	}

	public String getSource() {
		return source;
	}

	public String getDistance() {
		return distance;
	}

	public String getSalespersonNumber() {
		return salespersonNumber;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public String getTime() {
		return time;
	}

	public String getDetails() {
		return details;
	}

	public String getCheckWhats() {
		return checkWhats;
	}

	public String getCounting() {
		return counting;
	}

	public void setCounting(String counting) {
		this.counting = counting;
	}
}
