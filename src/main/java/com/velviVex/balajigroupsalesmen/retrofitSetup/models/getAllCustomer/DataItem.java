/*
 * Holds one customer record from the all-customers response, which Gson fills from the JSON keys
 * named in the SerializedName annotations. Fields are Strings except follow_count, so absent keys
 * leave nulls or 0. Some getters appear above their fields, which makes no difference to Java or
 * Gson. setIsLive is the only mutator, so isLive is the one value that code can change after
 * parsing. Several Java names differ from their JSON keys, so the annotation, not the getter name,
 * shows which server value is read.
 */
package com.velviVex.balajigroupsalesmen.retrofitSetup.models.getAllCustomer;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("modified_date")
	private String modified_date;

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

	@SerializedName("coverage_area")
	private String coverage_area;

	@SerializedName("next_follow_up")
	private String nextFollowUpDate;

	@SerializedName("mobile_no2")
	private String mobileNo2;

	@SerializedName("s_id")
	private String sId;

	/**
	 * follow_count is the only int field; a missing or null value leaves it at 0.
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
	 * The JSON key modified_time is stored in time, so getTime gives the modification time, while
	 * modified_date is read separately through getModified_date.
	 */
	@SerializedName("modified_time")
	private String time;

	@SerializedName("purchase_count")
	private String purchase_count;

	/**
	 * The JSON key reachable is stored in r_count and read by getR_count. It is separate from
	 * reach_count, so the two getters return different server values.
	 */
	@SerializedName("reachable")
	private String r_count;

	@SerializedName("reach_count")
	private String reach_count;

	@SerializedName("tag")
	private String tag;

	@SerializedName("products")
	private String products;

	@SerializedName("send_customer")
	private String send_customer;

	@SerializedName("automation")
	private String automation;

	@SerializedName("poster")
	private String poster;

	/**
	 * show_rate and rate_check_time are plain strings, and this class has no rule that links them.
	 */
	@SerializedName("show_rate")
	private String show_rate;

	@SerializedName("rate_check_time")
	private String rate_check_time;

	public String getIsConnected() {
		return isConnected;
	}

	@SerializedName("isConnected")
	private String isConnected;

	public String getIsPurchaser() {
		return isPurchaser;
	}

	@SerializedName("isPurchaser")
	private String isPurchaser;

	public String getIsLive() {
		return isLive;
	}

	/**
	 * Lets code overwrite the parsed isLive value on this object. Other fields keep their server
	 * values until a new response is parsed.
	 */
	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}

	@SerializedName("isLive")
	private String isLive;

	public String getIsMyUser() {
		return isMyUser;
	}

	@SerializedName("isMyUser")
	private String isMyUser;

	@SerializedName("sales_name")
	private String sales_name;

	@SerializedName("department")
	private String department;

	/**
	 * department and department_name are separate keys, so the raw department value and its
	 * display name can be read on their own.
	 */
	@SerializedName("department_name")
	private String department_name;

	public String getDepartment() {
		return department;
	}

	public String getRate_check_time() {
		return rate_check_time;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public String getSales_name() {
		return sales_name;
	}

	public String getPoster() {
		return poster;
	}

	public String getShow_rate() {
		return show_rate;
	}

	public String getModified_date() {
		return modified_date;
	}

	public String getAutomation() {
		return automation;
	}

	public String getProducts() {
		return products;
	}

	public String getCoverage_area() {
		return coverage_area;
	}

	public String getSend_customer() {
		return send_customer;
	}

	public String getTag() {
		return tag;
	}

	public String getPurchase_count() {
		return purchase_count;
	}

	public String getDate() {
		return date;
	}

	public String getR_count() {
		return r_count;
	}

	public String getReach_count() {
		return reach_count;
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
