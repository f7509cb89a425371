// Stands in for the Facebook SDK's RequestBatch. No Facebook service is reachable, so executeAsync
// sends nothing and answers each request's callback, on the main thread, with a Response whose
// error says so.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {

	private final List<Request> mRequests = new ArrayList<Request>();

	public void add(Request request) {
		mRequests.add(request);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (Request request : mRequests) {
					request.mCallback.onCompleted(new Response(new FacebookRequestError(
							"Facebook can't be reached from here")));
				}
			}
		});
	}
}
