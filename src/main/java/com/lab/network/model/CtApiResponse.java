/*
 * Holds the parsed form of one API reply. parseResponse pulls code, msg and the raw result out of
 * the JSON text, then reSerializeData turns that raw result into typed objects as described by a
 * ParseType. The code checks sort the reply into normal, token-invalid or not available.
 */
package com.lab.network.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lab.logtrack.LogTrack;

import java.util.List;

public class CtApiResponse {


	public int code;
	public String msg;

	// 临时对象，存在序列化之前的JSON对象
	public Object result;
	private ParseType parseType;
	private String apiName;
	private String asResponseString;

	public String getApiName() {
		return apiName;
	}


	public void setApiName(String apiName) {
		this.apiName = apiName;
	}

	public CtApiResponse() {
	}

	public CtApiResponse(ParseType parseType) {
		this.parseType = parseType;
	}

	public String parseResponse(String response) {


		String jsonString = null;
		this.asResponseString = response;
		JSONObject json = JSONObject.parseObject(response);
		Integer errcode = json.getInteger("code");
		// A reply with no code field gets -1, which isResponseNotAvailable then reports as not
		// available.
		this.code = errcode != null ? errcode.intValue() : -1;
		this.msg = json.getString("msg");
		this.result = json.get("result");
		// Returns the parsed JSON serialized again; the original text is kept in asResponseString.
		jsonString = json.toString();
		return jsonString;
	}


	/**
	 * 针对每个action的不同返回去解析成对应的对象
	 *
	 * @param parseType type
	 * @return CtApiResponse
	 */
	public CtApiResponse reSerializeData(ParseType parseType) {
		//进行二次序列化处理
		if (this.result instanceof JSON && parseType != null) {
			// ARRAY results become a List of parseType.type elements; any other result type is
			// parsed as a single object, and a null type leaves the raw JSON in place.
			if (ResultType.ARRAY.equals(parseType.resultType)) {
				LogTrack.logDebug("parse array" + ((JSON) this.result).toJSONString());
				List<?> jsonResultLst = JSON.parseArray(this.result.toString(),
						(Class) parseType.type);
				this.result = jsonResultLst;
			} else {
				LogTrack.logDebug("parse object");
				if (parseType.type != null) {
					this.result = JSON.parseObject(this.result.toString(),
							parseType.type);
				}
			}
		}
		// Results that are not JSON values, such as strings or numbers, are left unchanged;
		// returning this lets the call be chained.
		return this;

	}

	public boolean isResponseNormal() {
		return code == 0;
	}

	public boolean isTokenInvalid() {
		return 1 == code;
	}

	public boolean isResponseNotAvailable() {
		return -2 == code || -1 == code;
	}

	@Override
	public String toString() {
		// Prints the raw reply text when one was stored; otherwise it prints a field-by-field
		// dump.
		return TextUtils.isEmpty(asResponseString) ? "CtApiResponse{" +
				"code=" + code +
				", msg='" + msg + '\'' +
				", result=" + result +
				", parseType=" + parseType +
				", apiName='" + apiName + '\'' +
				'}' : asResponseString;
	}

	public int getCode() {
		return code;
	}

    public String getAsResponseString() {
        return asResponseString;
    }

    public void setAsResponseString(String asResponseString) {
        this.asResponseString = asResponseString;
    }
}
