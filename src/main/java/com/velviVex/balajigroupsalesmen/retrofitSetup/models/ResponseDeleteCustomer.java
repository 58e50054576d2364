package com.velviVex.balajigroupsalesmen.retrofitSetup.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer: "res" is "success" or another word, "msg" says what happened. The list
 * answers extend it with their "data".
 */
public class ResponseDeleteCustomer {

	@SerializedName("res")
	private String res;

	@SerializedName("msg")
	private String msg;

	public String getRes() {
		return res;
	}

	public String getMsg() {
		return msg;
	}
}
