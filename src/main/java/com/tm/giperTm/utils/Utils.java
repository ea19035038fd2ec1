/*
 * Static helpers for an Android app that do date arithmetic, JSON and query-string conversion,
 * input checks, device and version lookups, and small file caches. getAvailableServerUrl reads the
 * "extraUrlList" JSON array from default SharedPreferences, and clearCookies removes auth keys
 * from the same store. getOptionsByCategory sends a Volley GET through MySingleton's queue and
 * writes the returned options into Realm before it notifies its ApiResponse. saveJSONArrayToFile,
 * deleteJSONArrayFromFile and loadCacheText share the app-private "profile" directory, so a name
 * saved by the first can be read back or removed by the others. saveImageFile writes JPEGs on a
 * background thread to the external folder that getFilename builds.
 */
package com.tm.giperTm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import androidx.preference.PreferenceManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.giperTm.GiperApplication;
import com.tm.giperTm.R;
import com.tm.giperTm.filter.FilterOption;
import com.tm.giperTm.filter.FilterOptionValue;
import com.tm.giperTm.filter.FilterValues;
import com.tm.giperTm.interfaces.ApiResponse;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.realmModels.Option;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	private  static final String TAG = "MarketplaceLogger";


	/**
	 * The difference is end minus start, so it is negative when endDate is earlier.
	 * TimeUnit.convert truncates, so 90 000 ms asked in MINUTES gives 1.
	 */
	public static long getDateDiff(Date startDate, Date endDate, TimeUnit timeUnit) {
		long diffInMs = endDate.getTime() - startDate.getTime();
		return timeUnit.convert(diffInMs, TimeUnit.MILLISECONDS);
	}

	/**
	 * Integer division truncates toward zero: 150 000 ms gives 2 and -90 000 ms gives -1.
	 */
	public static long getDateDiffInMinutes(Date startDate, Date endDate) {
		long diffInMs = endDate.getTime() - startDate.getTime();
		return (diffInMs / 60000);
	}

	/**
	 * The argument is parsed as JSON text, not opened as a file. Malformed text throws
	 * JSONException.
	 */
	public static JSONObject getJsonFromString(String fileName) throws IOException, JSONException {
		return new JSONObject(fileName);
	}

	/**
	 * method to convert to json array
	 * @return json array
	 * @throws JSONException
	 */
	public static JSONArray getJsonArrayFromString(String fileName) throws IOException, JSONException {
		// As with getJsonFromString, the argument is the JSON text itself.
		return new JSONArray(fileName);
	}

	/**
	 * method to validate email
	 * @param target
	 * @return
	 */
	public static boolean isValidEmail(CharSequence target) {
		// A null or empty input returns false before the platform email pattern is applied.
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Method to set vector drawable for android with
	 * version less than lollipop
	 * @param vectorId
	 * @param context
	 * @return
	 */
	public static Drawable setVectorForPreLollipop(int vectorId, Context context){
		Drawable drawable;
		// Below API 21 the compat loader inflates the vector XML. Newer versions load it through
		// Resources with the context theme.
		if (Build.VERSION.SDK_INT < 21){
			drawable = VectorDrawableCompat.create(context.getResources(), vectorId, context.getTheme());
		} else{
			//noinspection deprecation
			drawable = context.getResources().getDrawable(vectorId, context.getTheme());
		}
		return drawable;
	}

	/**
	 * Method to set vector drawable for android with
	 * version less than lollipop
	 * @param appCompatEditText
	 * @param vectorId
	 * @param context
	 * @param side
	 */
	public static void setVectorForPreLollipop(EditText appCompatEditText, int vectorId, Context context, String side){
		Drawable drawable;
		if (Build.VERSION.SDK_INT < 21){
			drawable = VectorDrawableCompat.create(context.getResources(), vectorId, context.getTheme());
		} else {
			//noinspection deprecation
			drawable = context.getResources().getDrawable(vectorId, context.getTheme());
		}

		// A switch on a null String throws NullPointerException. A side outside these four strings
		// leaves the EditText's drawables unchanged.
		switch (side) {
            case "DRAWABLE_LEFT":
                appCompatEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case "DRAWABLE_RIGHT":
                appCompatEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case "DRAWABLE_TOP":
                appCompatEditText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
            case "DRAWABLE_BOTTOM":
                appCompatEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                break;
        }
	}

	/**
	 * utility method to choose randomly a server url in case of
	 * multiple urls in server settings
	 * @param url
	 * @return
	 */
	public static String getAvailableServerUrl(String url) {
		try {

			// The application's static context is preferred, and the instance's application
			// context is used when that is null.
			Context context = GiperApplication.getContext();
			if(context == null) {
				context = GiperApplication.getInstance().getApplicationContext();
			}

			String defaultServerUrl = context.getString(R.string.serverUrl);
			// With a null url the preference list is never read, and the built-in serverUrl
			// resource is returned.
			if (url != null) {
				try {
					// Read the extra urls from shared preferences
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

					String extraUrls = prefs.getString("extraUrlList", null);
					// A missing preference or an empty array keeps the default. A parse error is
					// caught below and also keeps it.
					if (extraUrls != null) {
						JSONArray jsonArray = Utils.getJsonArrayFromString(extraUrls);
						if (jsonArray.length() > 0) {
							int length = jsonArray.length();
							Random r = new Random();
							// The pick is uniform over 0..length-1. For ["a","b"] with url "a",
							// index 0 returns the default and index 1 returns "b".
							int random = r.nextInt(length);

							log("random: " + random);
							log("length: " + length);

							String urlFromRandom = jsonArray.getString(random);

							if (urlFromRandom.equalsIgnoreCase(url)) {
								return defaultServerUrl;
							} else {
								defaultServerUrl = jsonArray.getString(random);
								log("url is: " + defaultServerUrl);
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return defaultServerUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This point is reached only when the outer try throws, for example while resolving the
		// context or the resource string.
		if (url == null) {
			return "https://marketplace.example";
		}
		return url;
	}

	public static boolean isNetworkConnected() {
		boolean isConnected = false;
		
		// If the context is null, the NullPointerException is caught and false is returned.
		Context context = GiperApplication.getContext();
		try {
			ConnectivityManager cm = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo ni = cm != null ?
					cm.getActiveNetworkInfo(): null;
			// Any active network counts as connected. Whether it can reach a server is not
			// checked.
			isConnected = ni != null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isConnected;
	}

	/**
	 * Null values are skipped. The first kept pair gets "?" and later ones get "&". For {q:"a b",
	 * page:null} the result is "?q=a+b", and an empty map gives "". Pair order follows the map's
	 * iteration order.
	 */
	public static String getParamsDataString(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for(Map.Entry<String, String> entry : params.entrySet()){
			if(entry.getValue() != null) {
				if (first) {
					first = false;
					result.append("?");
				} else {
					result.append("&");
				}
				result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				result.append("=");
				result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return result.toString();
	}

	public static Map<String, String> stringToMap(String string) {
		Map<String, String> params = new HashMap<>();

		// There is no leading "?" handling, so a leading "?" stays part of the first key. Each
		// piece splits on "=". A missing value becomes "", and any text after a second "=" is
		// dropped. A repeated key keeps its last value.
		for (String param: string.split("&")) {
			String pairs[] = param.split("=");

			try {
				String key  = URLDecoder.decode(pairs[0], "UTF-8");
				String value = "";
				if (pairs.length > 1) {
					value = URLDecoder.decode(pairs[1], "UTF-8");
				}

				params.put(key, value);

			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException("This method requires UTF-8 encoding support", e);
			}
		}

		return params;
	}

	/**
	 * Method to update options by category
	 * @param context
	 * @param categoryIds
	 * @param realmObj
	 * @param responseHandler
	 */
	public static void getOptionsByCategory(Context context, final ArrayList<String> categoryIds,
			Realm realmObj, final ApiResponse<JSONObject> responseHandler) {
		log("trying to update options of categories: " + categoryIds);
		// The category ids are joined with commas into one path segment, for example serverUrl +
		// optionsUrl + "/3,7".
		String url = context.getString(R.string.serverUrl) + context.getString(R.string.optionsUrl) +
				"/" + TextUtils.join(",", categoryIds);
		log("url in get options: " + url);

		try {
			StringRequest getRequest = new StringRequest(
					Request.Method.GET,
					url,
					response -> {
                        boolean stored = false;
                        try {
                            // This runs on the callback thread that Volley uses for delivery, and
                            // realmObj must belong to that thread for the transaction to be
                            // accepted.
                            final JSONArray jsonArray = getJsonArrayFromString(response);

                            realmObj.executeTransaction(realm -> {
                                log("response in options: " + jsonArray);
                                //  CREATE OR UPDATE THE NEW OBJECT

                                realm.createOrUpdateAllFromJson(Option.class, jsonArray);

                                // Only categories already stored get their option update time set
                                // to now, in epoch milliseconds. Unknown ids are ignored.
                                for(String categoryId : categoryIds) {
                                    Category categoryFromDB = realm.where(Category.class)
                                            .equalTo("id", categoryId)
                                            .findFirst();

                                    if(categoryFromDB != null) {
                                        categoryFromDB.setOptionUpdateDate(new Date().getTime());
                                    }
                                }
                            });
                            // The handler gets "completed" only after the transaction has
                            // committed. If parsing or the transaction throws, it gets "error",
                            // as for a failed request.
                            stored = true;
                            final JSONObject successJSON = new JSONObject();
                            successJSON.put("status", "completed");
                            responseHandler.onCompletion(successJSON);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // The stored flag keeps an exception thrown by the handler after
                            // success from being reported again as "error".
                            if (!stored) responseHandler.onCompletion(new JSONObject(Collections.singletonMap("status", "error")));
                        }
                    }, error -> {
                        error.printStackTrace();

                        // Network and HTTP failures reach the handler with status "error", the
                        // same shape as a parse or storage failure.
                        final JSONObject successJSON = new JSONObject();
                        try {
                            successJSON.put("status", "error");
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        responseHandler.onCompletion(successJSON);
                    });

			// Volley's DefaultRetryPolicy takes a 1000 ms timeout, 3 retries and a 1.0 backoff
			// multiplier, so every attempt gets the same timeout.
			getRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 3, 1.0f));
			MySingleton.getInstance(context).addToRequestQueue(getRequest);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * method to get device id, prefixed by the device type
	 * @return
	 */
	public static String getDeviceId(Context context) {
		// Phones and tablets get different prefixes, chosen by the isTablet boolean resource, on
		// the same ANDROID_ID.
		if(!context.getResources().getBoolean(R.bool.isTablet)) {
			// phone id will prefixed by "android2_phone"
			return "android2_phone"+ Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} else {
			// tablet id will prefixed by "android_tablet"
			return "android_tablet"+ Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
	}

	/**
	 * Method to convert dp to px
	 * @param context
	 * @param dips
	 * @return
	 */
	public static int getPixelsFromDips(Context context, float dips) {
		// Get the screen's density scale
		final float scale = context.getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dips * scale + 0.5f);
	}

	/**
	 * method to check the phone is an 8-digit number starting with 6
	 * @param phoneNumber
	 * @return
	 */
	public static boolean checkPhoneNumber(String phoneNumber) {
		// The trimmed length must be 8, yet the pattern runs on the untrimmed string. "61234567"
		// passes, and input with surrounding spaces fails.
		boolean isActiveOperator = false;
		if(phoneNumber.trim().length() == 8) {
			Pattern pattern = Pattern.compile("6\\d{7}");
			Matcher matcher = pattern.matcher(phoneNumber);

			if(matcher.matches()) {
				// The second character is parsed as a digit and accepted when it lies in 0 to 9.
				int compare = Integer.parseInt(phoneNumber.substring(1, 2));

				if(compare >= 0 && compare <=9) {
					isActiveOperator = true;
				}
			}
		}

		return isActiveOperator;
	}


	/**
	 * method to get device name
	 * @return
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;

		String deviceName;
		// Models that already start with the manufacturer name are used as they are, which avoids
		// results like "X X-100".
		if (model.startsWith(manufacturer)) {
			deviceName = model;
		} else {
			deviceName = manufacturer + " " + model;
		}

		return deviceName;
	}

	/**
	 * method to get android version
	 * @return
	 */
	public static String getAndroidVersion() {
		// Concatenating with "" turns a null RELEASE into the text "null" instead of returning
		// null.
		return "" + Build.VERSION.RELEASE;
	}


	// Logging is disabled; messages are discarded.
	public static void log(String log) {
	}

	/**
	 * method to get version code
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		try {
			// Returns -1 when the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	/**
	 * method to get version name
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to the localized version_unknown string when the package lookup fails.
			return context.getString(R.string.version_unknown);
		}
	}

	/**
	 * method to format event timestamp
	 * @return
	 */
	public static String getFormattedTimeEvent(Long eventTimeStamp){
		// "kk" is the hour in the range 1 to 24, so midnight prints as 24:00. The time zone is the
		// device default. A null argument fails on unboxing.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy kk:mm", Locale.ENGLISH);
		Date eventTime = new Date(eventTimeStamp);
		return simpleDateFormat.format(eventTime);
	}

    /**
     * Method to clear cookies
     * @param context
     */
    public static void clearCookies(Context context) {
        // Only these three keys are removed. Other stored preferences stay, and apply() writes
        // them asynchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("username");
        editor.remove("token_type");
        editor.remove("access_token");
        editor.apply();
    }

	/**
	 * Method to parser param string type to filtervalues model
	 * @param paramsInString
	 * @return
	 */
	public static FilterValues parseParamsToFilterValues(String paramsInString) {
		log("paramsString: " + paramsInString);
		FilterValues filterValues = null;
		// A null string or one shorter than two characters returns null, not an empty
		// FilterValues.
		if(paramsInString != null && paramsInString.length() > 1) {
			filterValues = new FilterValues();

			final String[] params = paramsInString.split("&");

			for(String filterPart : params) {
				String[] partValues = filterPart.split("=");

				// A part without exactly one "=" is skipped.
				if(partValues.length == 2) {
					String paramKey = partValues[0];
					String paramValue = partValues[1];
					log("paramKey: " + paramKey);

					String numberRangeValue = null;
					FilterOption filterOption = new FilterOption();
					// For example "opts.size.from=10" becomes a number option with code "size" and
					// one value whose code and from are both "10". The "opts." prefix is removed
					// only for these range keys, and other keys keep their full text as the code.
					if(paramKey.endsWith(".to") || paramKey.endsWith(".from")) {
						filterOption.setType("number");
						String code = paramKey.replace("opts.", "");
						log("code is: " + code);
						if(paramKey.endsWith(".to")) {
							int endIndex = code.indexOf(".to");
							code = code.substring(0, endIndex);
							numberRangeValue = "to";
						} else if(paramKey.endsWith(".from")) {
							int endIndex = code.indexOf(".from");
							code = code.substring(0, endIndex);
							numberRangeValue = "from";
						}
						log("code is: " + code);
						filterOption.setCode(code);
					} else {
						filterOption.setCode(paramKey);
					}

					// Commas give several values for one option, so "color=red,blue" yields one
					// option with the value codes "red" and "blue".
					final String[] optionValues = paramValue.split(",");
					// loop through option value codes to create filter value objects
					for(String value : optionValues) {
						FilterOptionValue optionValue = new FilterOptionValue();
						optionValue.setCode(value);
						log("paramValue: " + value);

						if(filterOption.getType() != null && filterOption.getType().equalsIgnoreCase("number")) {
							if(numberRangeValue != null) {
								if(numberRangeValue.equalsIgnoreCase("from")) {
									optionValue.setFrom(value);
								} else {
									optionValue.setTo(value);
								}
							}
						}
						filterOption.getFilterOptionValues().add(optionValue);
					}

					// Each key=value part adds its own FilterOption, even when two parts use the
					// same code.
					filterValues.getFilterOptions().add(filterOption);
				}
			}
		}
		return filterValues;
	}

	public static void saveJSONArrayToFile(Activity activity, String fileName, JSONArray jsonArray) {
		if(activity != null) {
			ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
			// getDir creates the directory if needed, so the mkdir below only covers the case
			// where it is missing afterwards.
			File directory = cw.getDir("profile", Context.MODE_PRIVATE);

			// Create profile dir
			if(!directory.exists()) {
				directory.mkdir();
			}

			File file = new File(directory + File.separator + fileName);

			try {
				// FileWriter replaces any existing file of that name. The array is written as one
				// line, which loadCacheText reads back.
				try (FileWriter fileWriter = new FileWriter(file)) {
					fileWriter.write(jsonArray.toString());
					fileWriter.flush();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * A null activity or a missing file does nothing. A failed delete is not reported.
	 */
	public static void deleteJSONArrayFromFile(Activity activity, String fileName, JSONArray jsonArray) {
		if(activity != null) {
			ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
			File directory = cw.getDir("profile", Context.MODE_PRIVATE);

            // Create profile dir
            if (!directory.exists()) {
                directory.mkdir();
            }

            File file = new File(directory + File.separator + fileName);
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns only the first line of the file, which holds the whole array as saveJSONArrayToFile
     * writes it. Returns null if the file is missing or reading fails.
     */
    public static String loadCacheText(Activity activity, String fileName) {
        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }
        File file = new File(directory + File.separator + fileName);

        try {
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                String json = bufferedReader.readLine();

                bufferedReader.close();

                return json;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * The path is returned at once, possibly before the background thread has written the file. A
     * null bitmap leaves an empty file at that path.
     */
    public static String saveImageFile(final Bitmap bitmap, String fileNameWithoutExtension) {
        String filename = getFilename(fileNameWithoutExtension);
        log("file name: " + filename);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(filename)) {
                    // Use the compress method on the BitMap object to write image to the OutputStream
                    if (bitmap != null) {
                        // JPEG quality 100 is the maximum setting for the lossy encoder.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
        return filename;
    }

    public static String getFilename(String fileNameWithoutExtension) {
        // Builds <external storage>/Giper/<name>.jpg and creates the folder on first use.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "Giper");
        if (!file.exists()) {
            file.mkdirs();
        }
        return (file.getAbsolutePath() + "/" + fileNameWithoutExtension + ".jpg");
    }
}
