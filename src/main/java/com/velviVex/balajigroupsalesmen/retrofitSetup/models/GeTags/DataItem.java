/*
 * Gson model of one tag: its name only, null if absent.
 */
package com.velviVex.balajigroupsalesmen.retrofitSetup.models.GeTags;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("name")
	private String name;

	public String getName() {
		return name;
	}
}
