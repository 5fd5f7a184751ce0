/*
 * Tells CtApiResponse.reSerializeData what to build from a raw result: a target Type, and whether
 * the result is one OBJECT or an ARRAY. Both shorter constructors default to OBJECT.
 */
package com.lab.network.model;

import java.lang.reflect.Type;

public class ParseType {
	public ResultType resultType;
	public Type type;

	public ParseType() {
		this.resultType = ResultType.OBJECT;
	}

	public ParseType(Type thisType) {
		this.resultType = ResultType.OBJECT;
		this.type = thisType;
	}
    
	public ParseType(ResultType thisType,Type thisType2) {
		this.resultType = thisType;
		this.type = thisType2;
	}


}
