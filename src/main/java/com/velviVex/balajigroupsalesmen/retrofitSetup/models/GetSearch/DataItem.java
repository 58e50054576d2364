/*
 * Holds one record of a search response as parsed by Gson, which fills each field from the JSON
 * key named in its SerializedName annotation. The class has no setters and no explicit
 * constructor, so fields are set only during deserialization and read afterwards through the
 * getters. Keys absent from the response leave String fields null and the int field 0. Even
 * numeric-looking values such as counts and distance stay as raw strings for callers to parse.
 */
package com.velviVex.balajigroupsalesmen.retrofitSetup.models.GetSearch;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("coverage_area")
	private String coverage_area;

	@SerializedName("isPurchaser")
	private String isPurchaser;

	@SerializedName("date")
	private String date;

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("whatsapp_no")
	private String whatsappNo;

	@SerializedName("distance")
	private String distance;

	@SerializedName("mobile_no1")
	private String mobileNo1;

	@SerializedName("source")
	private String source;

	@SerializedName("type")
	private String type;

	/**
	 * The JSON key next_follow_up is stored under a different Java name, so it is read through
	 * getNextFollowUpDate.
	 */
	@SerializedName("next_follow_up")
	private String nextFollowUpDate;

	@SerializedName("mobile_no2")
	private String mobileNo2;

	@SerializedName("reachable")
	private String reachable;

	@SerializedName("s_id")
	private String sId;

	/**
	 * This is the only numeric field here; a missing or null follow_count leaves it at 0, which
	 * cannot be told apart from a real count of zero.
	 */
	@SerializedName("follow_count")
	private int followCount;

	@SerializedName("district")
	private String district;

	@SerializedName("name")
	private String name;

	@SerializedName("firm_name")
	private String firmName;

	@SerializedName("id")
	private String id;

	@SerializedName("state")
	private String state;

	/**
	 * The JSON key is modified_time, so getTime returns the modification time, not a plain time
	 * field.
	 */
	@SerializedName("modified_time")
	private String time;

	/**
	 * The count arrives as a String, so callers must parse it before doing arithmetic and handle
	 * null.
	 */
	@SerializedName("purchase_count")
	private String purchase_count;

	@SerializedName("products")
	private String products;

	@SerializedName("type_str")
	private String type_str;

	public String getProducts() {
		return products;
	}

	public String getCoverage_area() {
		return coverage_area;
	}

	public String getIsPurchaser() {
		return isPurchaser;
	}

	public String getPurchase_count() {
		return purchase_count;
	}

	public String getDate() {
		return date;
	}
	/**
	 * This reads type_str and keeps its irregular capitalisation, so callers must use getTypeSTr
	 * exactly as spelled.
	 */
	public String getTypeSTr() {
		return  type_str;
	}


	public String getPincode() {
		return pincode;
	}

	public String getWhatsappNo() {
		return whatsappNo;
	}

	public String getDistance() {
		return distance;
	}

	public String getMobileNo1() {
		return mobileNo1;
	}

	public String getSource() {
		return source;
	}

	public String getType() {
		return type;
	}

	public String getNextFollowUpDate() {
		return nextFollowUpDate;
	}

	public String getMobileNo2() {
		return mobileNo2;
	}

	public String getReachable() {
		return reachable;
	}

	public String getSId() {
		return sId;
	}

	public int getFollowCount() {
		return followCount;
	}

	public String getDistrict() {
		return district;
	}

	public String getName() {
		return name;
	}

	public String getFirmName() {
		return firmName;
	}

	public String getId() {
		return id;
	}

	public String getState() {
		return state;
	}

	public String getTime() {
		return time;
	}

}
