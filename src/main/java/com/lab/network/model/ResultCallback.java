/*
 * Adapts OkHttp's two callbacks into one abstract onResponse(CtApiResponse): transport failures
 * and HTTP replies both go through handleResponse, which builds a CtApiResponse with a code and
 * localized message. A 200 body is parsed with the configured ParseType, and an invalid token
 * triggers logout.
 */
package com.lab.network.model;

import com.tordetia.app.MainApplication;
import com.tordetia.service.R;
import com.lab.app.AppContextHolder;
import com.lab.logtrack.LogTrack;
import com.lab.network.connectivity.NetworkType;
import com.lab.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ResultCallback implements Callback {

	/**
	 * May be null; then a 200 body is parsed but is neither re-serialized nor checked for an
	 * invalid token.
	 */
	private ParseType parseType;

	public ResultCallback(ParseType parseType) {
		this.parseType = parseType;

	}

	@Override
	public void onFailure(Call call, IOException e) {
		try {
			// A null response makes handleResponse build a -2 or -1 result, so failures reach
			// subclasses like any reply.
			CtApiResponse ctApiResponse = handleResponse(null, null);
			onResponse(ctApiResponse);
		} catch (IOException e1) {
            e1.printStackTrace();
		}
	}


	@Override
	public void onResponse(Call call, Response response) throws IOException {
		CtApiResponse ctApiResponse = handleResponse(call, response);
        //an invalid token already triggered logout, so no callback then
        if (!ctApiResponse.isTokenInvalid()){

            //callback success or fault
            onResponse(ctApiResponse);
        }

	}

	public abstract void onResponse(CtApiResponse response);

	public CtApiResponse handleResponse(Call call, Response response) throws IOException {
		CtApiResponse res;
		if (response == null) {
			res = new CtApiResponse();
			// Network type 0 gives code -2 with the no-internet text; any other type gives -1 with
			// the data-error text.
			if(NetworkType.getNetworkType(AppContextHolder.context) == 0){
				res.code = -2;
				res.result = null;
                res.msg = MainApplication.getInstance().getString(R.string.feedback_no_internet_1);
			}else{
				res.code = -1;
				res.result = null;
                res.msg = MainApplication.getInstance().getString(R.string.feedback_data_err);
			}
		} else {
			int statuCode = response.code();
			if (statuCode == 200) {
				//数据解析
				res = new CtApiResponse(parseType);
				try {
					// A parse exception turns the response into a -1 data error; the finally
					// closes the body either way.
					res.parseResponse(response.body().string());
				} catch (Exception e) {
                    e.printStackTrace();
					res.code = -1;
					res.result = null;
					res.msg = MainApplication.getInstance().getString(R.string.feedback_data_err);
				} finally {
					response.body().close();
				}

				if (parseType != null) {
					//自动化二次数据反序列化
					if (res.isResponseNormal()) {
						// Replaces res with a new object, so the returned response is the
						// re-serialized one.
						res = res.reSerializeData(parseType);
					} else if (res.isTokenInvalid()) {
						//token 失效
						LogTrack.logDebugWithTag("request", "token isTokenInvalided");
						// onResponse(Call, Response) then skips the subclass callback on the same
						// token flag.
						MainApplication.getInstance().logout();

					}
				}
			} else {
				CtApiResponse tempRes = new CtApiResponse();
				// A non-200 status becomes the result code itself, for example 500, with the
				// data-error text in both result and msg.
				tempRes.code = statuCode;

                tempRes.result = MainApplication.getInstance().getString(R.string.feedback_data_err);
                tempRes.msg = MainApplication.getInstance().getString(R.string.feedback_data_err);

                tempRes.setAsResponseString(response.body().toString());
				response.body().close();

				ToastUtils.showToast(""+statuCode);
				res = tempRes;
			}
		}
		return res;
	}

}
