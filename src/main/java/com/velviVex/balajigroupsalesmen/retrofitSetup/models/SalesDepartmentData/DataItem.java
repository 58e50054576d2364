/*
 * Holds one lead record from the sales-department response, filled by Gson from the JSON keys
 * named in the SerializedName annotations. Every field is a String, including counts, distance and
 * flag-like values such as checkWhatsapp, reachable and isPurchaser, so callers parse or compare
 * the text themselves. Any key absent from the JSON leaves its field null, and the class offers
 * only getters, so a parsed record is not changed through this class.
 */
package com.velviVex.balajigroupsalesmen.retrofitSetup.models.SalesDepartmentData;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("coverage_area")
	private String coverageArea;

	@SerializedName("date")
	private String date;

	@SerializedName("distance")
	private String distance;

	/**
	 * The value is kept as text, so any yes/no meaning depends on the exact string the server
	 * sends.
	 */
	@SerializedName("checkWhatsapp")
	private String checkWhatsapp;

	@SerializedName("source")
	private String source;

	@SerializedName("type")
	private String type;

	@SerializedName("products")
	private String products;

	@SerializedName("next_follow_up")
	private String nextFollowUp;

	@SerializedName("s_id")
	private String sId;

	/**
	 * Both modified_time and time are mapped to separate fields, so getModifiedTime and getTime
	 * can return different values for the same record.
	 */
	@SerializedName("modified_time")
	private String modifiedTime;

	@SerializedName("automation")
	private String automation;

	@SerializedName("id")
	private String id;

	@SerializedName("state")
	private String state;

	@SerializedName("tag")
	private String tag;

	/**
	 * The reach count is a String, unlike any int counter, so a missing key gives null rather than
	 * 0.
	 */
	@SerializedName("reach_count")
	private String reachCount;

	@SerializedName("department")
	private String department;

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("whatsapp_no")
	private String whatsappNo;

	@SerializedName("mobile_no1")
	private String mobileNo1;

	/**
	 * modified_date is kept apart from modified_time, so a full timestamp needs both getters.
	 */
	@SerializedName("modified_date")
	private String modifiedDate;

	@SerializedName("mobile_no2")
	private String mobileNo2;

	@SerializedName("reachable")
	private String reachable;

	/**
	 * The getter for this field is named getLead_type, matching the field name rather than camel
	 * case.
	 */
	@SerializedName("lead_type")
	private String lead_type;

	@SerializedName("isPurchaser")
	private String isPurchaser;

	@SerializedName("sales_name")
	private String salesName;

	@SerializedName("district")
	private String district;

	@SerializedName("name")
	private String name;

	@SerializedName("firm_name")
	private String firmName;

	/**
	 * Here getTime reads the JSON key time, while the same getter name elsewhere may read
	 * modified_time, so check the mapping before reusing display code.
	 */
	@SerializedName("time")
	private String time;

	@SerializedName("poster")
	private String poster;

	public String getLead_type() {
		return lead_type;
	}

	public String getDate() {
		return date;
	}

	public String getCoverageArea() {
		return coverageArea;
	}

	public String getDistance() {
		return distance;
	}

	public String getCheckWhatsapp() {
		return checkWhatsapp;
	}

	public String getSource() {
		return source;
	}

	public String getType() {
		return type;
	}

	public String getProducts() {
		return products;
	}

	public String getNextFollowUp() {
		return nextFollowUp;
	}

	public String getSId() {
		return sId;
	}

	public String getModifiedTime() {
		return modifiedTime;
	}

	public String getAutomation() {
		return automation;
	}

	public String getId() {
		return id;
	}

	public String getState() {
		return state;
	}

	public String getTag() {
		return tag;
	}

	public String getReachCount() {
		return reachCount;
	}

	public String getDepartment() {
		return department;
	}

	public String getPincode() {
		return pincode;
	}

	public String getWhatsappNo() {
		return whatsappNo;
	}

	public String getMobileNo1() {
		return mobileNo1;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public String getMobileNo2() {
		return mobileNo2;
	}

	public String getReachable() {
		return reachable;
	}

	public String getIsPurchaser() {
		return isPurchaser;
	}

	public String getSalesName() {
		return salesName;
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

	public String getTime() {
		return time;
	}

	public String getPoster() {
		return poster;
	}
}
