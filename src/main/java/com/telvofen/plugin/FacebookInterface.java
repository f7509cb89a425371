/*
 * Connects one host activity to the simple-facebook library through static state only, so a later
 * init replaces the activity every method uses. init stores the activity and logs its signing key
 * hashes. onResume fetches the SimpleFacebook instance that login, logout, isLogin,
 * onActivityResult and onDestroy then use. Login and logout run on the UI thread and report to the
 * registered FbLoginStatusListener. postStory saves its texts, asks for missing publish
 * permissions, then sends one Graph batch that uploads an image, creates an Open Graph object and
 * posts an action referring to it, with a progress dialog shown meanwhile.
 */
package com.telvofen.plugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;
import com.game.JewelsStar3.R;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SessionManager;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;

import org.json.JSONException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class FacebookInterface {

	static String adescription;
	static String alink;
	/**
	 * Screenshot path set by postStory; getScreenShot decodes it when the icon is not posted.
	 */
	private static String apicture;
	/**
	 * Set by init; every method that builds a dialog or toast, loads resources or posts to the UI
	 * thread needs init to have run first.
	 */
	private static Activity mActivity;
	static String atitle;
	/**
	 * Assigned in onResume, so login, logout, isLogin, onActivityResult and onDestroy need
	 * onResume to have run at least once.
	 */
	static SimpleFacebook mSimpleFacebook;
	/**
	 * May stay null; every callback checks it before calling.
	 */
	static FbLoginStatusListener mFbLoginStatusListener;
	/**
	 * Created on first showDialog and reused afterwards, bound to the activity stored at that
	 * moment.
	 */
	private static ProgressDialog mProgressDialog;

	public FacebookInterface() {

	}

	public static void init(Activity activity) {
		mActivity = activity;
		getKeyHash(mActivity);
	}

	protected static void showDialog() {
		if (null == mProgressDialog) {
			setProgressDialog();
		}
		mProgressDialog.show();
	}

	protected static void hideDialog() {
		// The guard lets hideDialog be called more than once, as postStory's callbacks can do
		// after a batch entry fails.
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private static void setProgressDialog() {
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setTitle("Thinking...");
		mProgressDialog.setMessage("Doing the action...");
	}

	/**
	 * For each signing certificate of the package, logs the Base64 of its SHA digest; a missing
	 * package or algorithm just stops the logging.
	 */
	protected static void getKeyHash(Activity activity) {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.e("MY KEY HASH:", keyHash);
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	public static void onResume() {
		// Fetched again on every resume so the library works with the current activity.
		mSimpleFacebook = SimpleFacebook.getInstance(mActivity);
	}

	public static void onPause() {
	};

	public static void onDestroy() {
		mSimpleFacebook.clean();
	};

	public static void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Passes activity results to the library, which needs them to finish a login started by
		// login().
		mSimpleFacebook.onActivityResult(mActivity, requestCode, resultCode,
				intent);
	}

	private static Bitmap getScreenShot() {
		Bitmap b = BitmapFactory.decodeFile(apicture);
		// Scales to a height of 800 pixels keeping the aspect ratio: a 1200x1600 image gives scale
		// 0.5 and 600x800, while smaller images are enlarged.
		float scale = 800.0F / b.getHeight();
		int width = (int) (b.getWidth() * scale);
		int height = (int) (b.getHeight() * scale);
		return Bitmap.createScaledBitmap(b, width, height, true);
	}

	private static Bitmap getAppIcon() {
		Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.icon);
		// Forced to 512x512 whatever the icon's own aspect ratio.
		return Bitmap.createScaledBitmap(b, 512, 512, true);
	}

	static Bitmap getPicture() {
		// IsPostIcon is a constant true, so the app icon is posted and apicture is never decoded.
		if (FbApplication.IsPostIcon == true) {
			return getAppIcon();
		} else {
			return getScreenShot();
		}
	}

	// For FB call back
	public static void setLoginStatusListener(FbLoginStatusListener listener) {
		mFbLoginStatusListener = listener;
	}

	public static void login() {
		// Posted to the UI thread so callers on other threads can start the login.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnLoginListener onLoginListener = new OnLoginListener() {
					@Override
					public void onFail(String reason) {
						displayToast(reason);
						if (null != mFbLoginStatusListener) {
							mFbLoginStatusListener.logout();
						}
					}

					@Override
					public void onException(Throwable throwable) {
						displayToast("Exception: " + throwable.getMessage());
						if (null != mFbLoginStatusListener) {
							mFbLoginStatusListener.logout();
						}
					}

					@Override
					public void onThinking() {
					}

					@Override
					public void onLogin() {
						if (null != mFbLoginStatusListener) {
							mFbLoginStatusListener.login();
						}
					}

					@Override
					public void onNotAcceptingPermissions(Permission.Type type) {
						displayToast(String.format(
								"You didn't accept %s permissions", type.name()));
					}
				};

				mSimpleFacebook.login(onLoginListener);
			}
		});
	}

	public static void logout() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnLogoutListener onLogoutListener = new OnLogoutListener() {
					@Override
					public void onFail(String reason) {
						displayToast(reason);
					}

					@Override
					public void onException(Throwable throwable) {
						displayToast("Exception: " + throwable.getMessage());
					}

					@Override
					public void onThinking() {
					}

					@Override
					public void onLogout() {
						if (null != mFbLoginStatusListener) {
							mFbLoginStatusListener.logout();
						}
					}
				};

				mSimpleFacebook.logout(onLogoutListener);

			}
		});
	}

	public static boolean isLogin() {
		return mSimpleFacebook.isLogin();
	}

	/**
	 * Stores the texts and the screenshot path in static fields before posting, because the
	 * UI-thread runnable reads them from there. Any exception thrown while preparing is only
	 * printed.
	 */
	public static void postStory(final String title,
			final String description, final String link,
			final String screenshotPath) {

		atitle = title;
		adescription = description;
		alink = link;
		apicture = screenshotPath;
		try {
			SessionManager sessionManager = new SessionManager(mActivity,
					SimpleFacebook.getConfiguration());
			// Publishing needs publish permissions, so any that are missing are requested before
			// the batch is built.
			if (!sessionManager.containsAllPublishPermissions()) {
				sessionManager.extendPublishPermissions();
			}
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					showDialog();
					// One batch: upload the image, create the object that uses it,
					// then post the action referring to that object
					RequestBatch requestBatch = new RequestBatch();
					Bitmap picture = getPicture();

					Request.Callback uploadCallback = new Request.Callback() {
						public void onCompleted(Response response) {
							FacebookRequestError error = response.getError();
							if (error != null) {
								hideDialog();
								displayToast(error.getErrorMessage());
							}
						}
					};
					Request request = Request
							.newUploadStagingResourceWithImageRequest(
									Session.getActiveSession(), picture,
									uploadCallback);
					// This entry name is what the object's image placeholder below refers to.
					request.setBatchEntryName("imageUpload");

					requestBatch.add(request);

					OpenGraphObject object = OpenGraphObject.Factory
							.createForPost(FbApplication.APP_NAMESPACE + ":"
									+ FbApplication.APP_FBOBJECT);

					// Graph batch placeholder replaced by the uploaded image's URI; its prefix
					// must match the upload entry's name.
					object.setImageUrls(Arrays
							.asList("{result=imageUpload:$.uri}"));
					object.setTitle(atitle);
					object.setUrl(alink);
					object.setDescription(adescription);

					Request.Callback objectCallback = new Request.Callback() {
						public void onCompleted(Response response) {
							FacebookRequestError error = response.getError();
							if (error != null) {
								hideDialog();
								displayToast(error.getErrorMessage());
							}
						}
					};

					request = Request.newPostOpenGraphObjectRequest(
							Session.getActiveSession(), object, objectCallback);
					request.setBatchEntryName("createObject");

					requestBatch.add(request);

					OpenGraphAction action = OpenGraphAction.Factory
							.createForPost(FbApplication.APP_NAMESPACE + ":"
									+ FbApplication.APP_FBACTION);
					// The property key is the object type name, and its value is filled with the
					// id returned by the createObject entry.
					action.setProperty(FbApplication.APP_FBOBJECT,
							"{result=createObject:$.id}");
					action.setExplicitlyShared(true);

					Request.Callback actionCallback = new Request.Callback() {
						public void onCompleted(Response response) {

							// The last request hides the dialog whether it succeeded or failed.
							hideDialog();
							FacebookRequestError error = response.getError();
							if (error != null) {
								displayToast(error.getErrorMessage());
							} else {
								try {
									// On success the toast shows the id of the posted action.
									if (response.getGraphObject() != null) {
										displayToast(response.getGraphObject()
												.getInnerJSONObject()
												.getString("id"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
									displayToast("JSON error "
											+ e.getMessage());
								}
							}
						}
					};
					request = Request.newPostOpenGraphActionRequest(
							Session.getActiveSession(), action, actionCallback);
					requestBatch.add(request);
					// Entries are sent in the order added, since each later one reads an earlier
					// one's result.
					requestBatch.executeAsync();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void pickFriend() {

	}

	public static void sendRequest() {

	}

	/**
	 * Shown with the application context rather than the activity itself.
	 */
	public static void displayToast(String msg) {
		Toast.makeText(mActivity.getApplicationContext(), msg,
				Toast.LENGTH_SHORT).show();
	}

}
