// Stands in for the Facebook SDK's Request: the factories the game calls, the batch entry name and
// the callback. A request keeps its callback; RequestBatch answers it, and nothing is sent.
package com.facebook;

import android.graphics.Bitmap;

import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	final Callback mCallback;
	private String mBatchEntryName;

	private Request(Callback callback) {
		mCallback = callback;
	}

	public static Request newUploadStagingResourceWithImageRequest(Session session, Bitmap image,
			Callback callback) {
		return new Request(callback);
	}

	public static Request newPostOpenGraphObjectRequest(Session session,
			OpenGraphObject openGraphObject, Callback callback) {
		return new Request(callback);
	}

	public static Request newPostOpenGraphActionRequest(Session session,
			OpenGraphAction openGraphAction, Callback callback) {
		return new Request(callback);
	}

	/**
	 * Kept but never read here; in the Facebook SDK, later requests in a batch can refer to this
	 * one's result by it.
	 */
	public void setBatchEntryName(String batchEntryName) {
		mBatchEntryName = batchEntryName;
	}
}
