package com.soltanex.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.soltanex.frenchbible.R;
import com.soltanex.iab.DataWrappers;
import com.soltanex.iab.IapConnector;
import com.soltanex.iab.PurchaseServiceListener;
import com.soltanex.middleware.MiddlewareInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomePageActivity extends AppCompatActivity
{
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	GridView gridView;
	TextView loginTV;
	TextView viewProfileTV;

	private LocationManager locationManager;
	private LocationListener locationListener;
	private Geocoder geocoder;
	private SharedPreferences.Editor editor;
	/**
	 * This flag is static and is only set true in the code shown here. It is passed to
	 * BibleListView as "continue_Key".
	 */
	public static boolean continue_condtn= false;

	public IapConnector iapConnector;
	List<String> nonConsumablesList, subsList, consumablesList;
	private String strPurchaseToken;
	LinearLayout linearad;
	View homeSettingLayout;
	NativeExpressAdView adview;

	/**
	 * This array is shared by all instances. It is reallocated whenever the paid grid is built, so
	 * its length always follows the ID array in use.
	 */
	static String [] MENU_DESC;

	/**
	 * The paid list below is this list without the trailing "Ad Free" entry, so it has 19 names
	 * instead of 20.
	 */
	final static String [] MENU_ID_NAME=new String[] {"Bible",
			"Old Testament",
			"New Testament",
			"Continue Reading",
			"Verse of the day",
			"Reading plan",
			"Quiz",
			"Audio bible",
			"Play list",
			"Forum",
			"Search",
			"Word Search",
			"Notes",
			"Favourites",
			"Highlight",
			"Settings",
			"About us",
			"Our Website",
			"Near by Church",
			"Ad Free"
	};

	final static String [] MENU_ID_NAME_PAID=new String[] {"Bible",
			"Old Testament",
			"New Testament",
			"Continue Reading",
			"Verse of the day",
			"Reading plan",
			"Quiz",
			"Audio bible",
			"Play list",
			"Forum",
			"Search",
			"Word Search",
			"Notes",
			"Favourites",
			"Highlight",
			"Settings",
			"About us",
			"Our Website",
			"Near by Church"

	};



	/**
	 * doInBackground does no work and returns null, so onPostExecute dismisses the spinner right
	 * after it is shown.
	 */
	private class SearchTask extends AsyncTask<String, Void, String> {
		ProgressDialog prog;

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPreExecute() {

			prog= new  ProgressDialog(HomePageActivity.this);

			prog.setTitle("Please wait..");
			prog.setIndeterminate(true);
			prog.setCancelable(true);
			prog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if(prog!=null) {
				prog.dismiss();
			}
		}

	}


	/**
	 * The DELETE on /me/permissions revokes the app's Graph permissions. The local logout runs in
	 * the callback, after the request completes, whatever the response was.
	 */
	public void disconnectFromFacebook() {

		if (AccessToken.getCurrentAccessToken() == null) {
			return; // already logged out
		}

		new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
				.Callback() {
			@Override
			public void onCompleted(GraphResponse graphResponse) {

				LoginManager.getInstance().logOut();

			}
		}).executeAsync();
	}


	/**
	 * The stored version name defaults to the argument, so it is compared as a float against
	 * MiddlewareInterface.appVersion. A value that does not parse throws NumberFormatException,
	 * which the catch below swallows, so no prompt is shown. The stored value is rewritten only
	 * after the dialog is shown, so each newer version prompts once rather than on every launch.
	 */
	private void VerifyVersion(String vernameInString)
	{

		try {
			Float fVersionSP,fVersion;
			SharedPreferences sharedPreferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
			String restoredText = sharedPreferences.getString("versionname", vernameInString);
			fVersionSP=Float.valueOf(restoredText);
			fVersion=Float.valueOf(MiddlewareInterface.appVersion);
			final String appName = this.getResources().getString(R.string.app_name);
			String strMsg= MiddlewareInterface.appVersionInfo;
				if (fVersionSP < fVersion) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(appName)
							.setMessage(strMsg)
							.setCancelable(true)
							.setNegativeButton(
									"Ignore",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id)
										{
											dialog.cancel();
										}
									})
							.setPositiveButton(
									"Update",
									new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog,int id)
										{
											Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.soltanex.frenchbible&hl=en"));
											startActivity(intent);
											dialog.cancel();
										}
									})
							.setIcon(R.drawable.icon);
					AlertDialog alert = builder.create();
					alert.show();

					SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
					editor.putString("versionname", MiddlewareInterface.appVersion);
					editor.commit();
				}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Coordinates are stored under "Latitude" and "Lagtitude". When neither fine nor coarse
	 * location is granted, the method returns without requesting updates and without asking for
	 * permission.
	 */
	private void getLogAndLang()
	{

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Latitude", String.valueOf(location.getLatitude()));
				MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Lagtitude", String.valueOf( location.getLongitude()));

			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {


			}
		};

		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

			return;
		}

		// Network-provider updates use hints of at most one every 60000 ms (60 s) or every 10 m.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000,10, locationListener);
	}

	private void getAddress(Location location)
	{
		StringBuffer strBufferaddress = new StringBuffer();
		try
		{
			Address address=geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0);

			strBufferaddress.append(address.getAddressLine(0)).append(", " + address.getSubLocality()).append(", " + address.getLocality())

					.append(", " + address.getSubAdminArea()).append(", " + address.getAdminArea() +" "+ address.getPostalCode())
					.append(", " + address.getCountryName()).append(", " + address.getCountryCode());
			} catch (Exception e) {

		}



	}



	/**
	 * The checks run in this order: ad-free with quiz, ad-free, quiz, then the default. When quiz
	 * is enabled and quizPlacement is neither "top" nor "bottom", no adapter is set and the grid
	 * keeps its previous contents.
	 */
	private void showgrid()
	{
		if(MiddlewareInterface.bAdFree && MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
		{

			if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ));
			}
			else if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom"))
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ));
			}
		}
		else if(MiddlewareInterface.bAdFree)
		{
			gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID));
		}
		else if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
		{

			if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_QUIZ_TOP, MENU_ID_NAME_QUIZ));
			}
			else if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom"))
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_QUIZ_BOTTOM, MENU_ID_NAME_QUIZ));
			}
		}
		else
		{
			gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID, MENU_ID_NAME));
		}
	}




	/**
	 * Result code 2 is set on every start, so the caller receives it whenever this activity
	 * finishes.
	 */
	@Override
	protected void onStart(){
		try {
			super.onStart();

			// set result to be sent back to calling activity
			Intent intent = new Intent();
			setResult(2, intent);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}



	/**
	 * These checks are independent, so one result can both rebuild the grid and start a purchase.
	 * Request code 5 with RESULT_OK starts the purchase only when initPurchase has already created
	 * the connector.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		if (resultCode==1)
		{
			showgrid();
		}

		if (requestCode == 5) {

			if (resultCode == RESULT_OK)
			{
				if (iapConnector != null) {
					purchaseItem();
				}

			}
		}

		if(MiddlewareInterface.bAdFree)
		{
			linearad.setVisibility(LinearLayout.GONE);
			// MENU_DESC is resized to the length of the ID array it is paired with. In the quiz
			// branches this first size is replaced before the adapter is built.
			MENU_DESC= new String[MENU_ID_PAID.length];
			if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
			{

				if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
				{
                    MENU_DESC= new String[MENU_ID_PAID_QUIZ_TOP.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ));
				}
				else if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom"))
				{
                    MENU_DESC= new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ));
				}
			}
			else
			{
				gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID));
			}

		}

	}





	/**
	 * Only the "pro_001" SKU is handled. A restored purchase goes through the same steps as a new
	 * one, so restoring the purchase re-applies the ad-free state. The purchase is marked owned
	 * locally before it is acknowledged.
	 */
	public void initPurchase() {
		iapConnector = new IapConnector(this,
				nonConsumablesList,
				consumablesList,
				subsList,
				"YOUR_GOOGLE_PLAY_LICENSE_KEY", true);

		iapConnector.addPurchaseListener(new PurchaseServiceListener() {
			@Override
			public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo)
			{
				if(purchaseInfo.getSku().equals("pro_001")) {
					itemOwned(purchaseInfo.getPurchaseToken());
					iapConnector.getBillingService().purchaseAcknowledgement(purchaseInfo);
				}
			}

			@Override
			public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo)
			{
				if(purchaseInfo.getSku().equals("pro_001")) {
					itemOwned(purchaseInfo.getPurchaseToken());
					iapConnector.getBillingService().purchaseAcknowledgement(purchaseInfo);
				}
			}

			@Override
			public void onPricesUpdated(Map skuDetails)
			{

			}
		});
	}

	//method to make purchase
	public void purchaseItem() {
		iapConnector.purchase(this, "pro_001");
	}

	/**
	 * bAdFree is set before the view and preference calls. An exception from linearad or gridView
	 * below therefore leaves the in-memory flag on without the token or "adfree" being saved.
	 * apply() writes the preferences asynchronously.
	 */
	public void itemOwned(String purchaseToken) {
		try {
			MiddlewareInterface.bAdFree = true;
			linearad.setVisibility(LinearLayout.GONE);
			strPurchaseToken = purchaseToken;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putString(MiddlewareInterface.KEY_PURCHASE_TOKEN, purchaseToken);
			editor.putBoolean("adfree", true);
			editor.apply();

			if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
			{

				if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
				{
					MENU_DESC= new String[MENU_ID_PAID_QUIZ_TOP.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ));
				}
				else if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom"))
				{
					MENU_DESC= new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ));
				}
			}
			else
			{
				MENU_DESC= new String[MENU_ID_PAID.length];
				gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID));
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//method to consume purchase
	private void consumePurchase(){
		try {
			strPurchaseToken =
					PreferenceManager.getDefaultSharedPreferences(this).getString(MiddlewareInterface.KEY_PURCHASE_TOKEN, "");
			ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(strPurchaseToken).build();
			ConsumeResponseListener listener = new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(BillingResult billingResult, String s) {
					Toast.makeText(getApplicationContext(), "consumeFinished", Toast.LENGTH_SHORT).show();
				}
			};
			iapConnector.consumePurchase(consumeParams, listener);
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * If iapConnector is still null, the resulting exception is caught and nothing is purchased.
	 */
	private void callInApp() {

		try {
			purchaseItem();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Resets the per-screen ad counters once per calendar day. "Interstitialshow" is cleared first
	 * and set true only on the first call or on a new day, so later calls on the same day leave it
	 * false. The date is formatted with the default locale, so a locale change produces a
	 * different string and triggers a reset on the same day.
	 */
	public void callIntestitialAd(){
		try{

			final Calendar c = Calendar.getInstance();

			Date currentDate = c.getTime();
			SimpleDateFormat dfDate  = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
			String currDate = dfDate.format(currentDate);
			MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", false);

			String sharedSessionDate = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString("InterstitialDate");

			// With no stored date this branch runs, and it resets the same counters as the new-day
			// branch.
			if(TextUtils.isEmpty(sharedSessionDate)){
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString("InterstitialDate",currDate);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("AboutAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("VerseAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("NotesAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("QuizAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("WordSearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("BookmarkAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("HighlightAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingsAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", true);
			}else if(!TextUtils.isEmpty(sharedSessionDate) && !sharedSessionDate.equalsIgnoreCase(currDate)){
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString("InterstitialDate",currDate);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("AboutAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("VerseAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("NotesAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("QuizAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("WordSearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("BookmarkAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("HighlightAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingsAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", true);

			}

		}catch (Exception ex){
			ex.printStackTrace();
		}

	}



	/**
	 * Nothing is loaded once the user is ad-free. Load failures are ignored.
	 */
	private void RefreshAds() {
		try {


            if(MiddlewareInterface.bAdFree)
            	return;

			AdRequest.Builder adRequest = new AdRequest.Builder();
			adview.loadAd(adRequest.build());
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		try {
			if (homeSettingLayout != null) {
				homeSettingLayout.setVisibility(android.view.View.GONE);
			}
			if (homeSettingLayout != null) {
				homeSettingLayout.setVisibility(LinearLayout.GONE);
			}
			// viewProfileTV is only updated when loginTV exists. The label follows the "login"
			// preference, which defaults to false.
			if (loginTV != null) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				boolean bIsLogged = sharedPreferences.getBoolean("login", false);
				if (bIsLogged) {
					viewProfileTV.setVisibility(View.VISIBLE);
					loginTV.setText("Logout");
				} else {
					viewProfileTV.setVisibility(View.GONE);
					loginTV.setText("Login");
				}
			}


			super.onResume();

		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * pos -1 and spos 0 open the list for the given flag with no book selected.
	 */
	private void callListView(int iFlag) {
		try {
			Intent intent = new Intent(HomePageActivity.this, BibleListView.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", iFlag);
			bundle.putInt("pos", -1);
			bundle.putInt("spos", 0);
			bundle.putString("title", "title");
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	private void callContinue() {
		try {


			// From API 11 the task runs on the serial executor; older versions use plain
			// execute().
			if (Build.VERSION.SDK_INT >= 11) {

				new SearchTask()
						.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			} else {
				new SearchTask().execute();
			}
			continue_condtn = true;
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			// Each missing key defaults to 0.
			int iFlag = sharedPreferences.getInt("bibleflag", 0);
			int iPos = sharedPreferences.getInt("biblepos", 0);
			int iSPos = sharedPreferences.getInt("biblespos", 0);
			Intent intent = new Intent(HomePageActivity.this, BibleListView.class);
			int ipos  = 0;
			// flag 1 positions are stored after the 39 books that precede them
			if(iFlag == 1) {
				// For example, a stored biblepos of 40 with flag 1 is sent as pos 1.
				ipos = iPos - 39;
			}else{
				ipos = iPos;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("flag", iFlag);
			bundle.putInt("pos", ipos);
			bundle.putInt("spos", iSPos);
			bundle.putBoolean("continue_Key", continue_condtn);
			bundle.putString("title", "title");
			intent.putExtras(bundle);

			startActivity(intent);
		} catch (Exception e) {

		}
	}


	private void callForum(int iForumFlag) {
		try {
			if (Build.VERSION.SDK_INT >= 11) {

				new SearchTask()
						.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			} else {
				new SearchTask().execute();
			}

			Intent intent = new Intent(this, ForumActivity.class);
			// FLAG_ACTIVITY_NEW_TASK starts the forum in a new task when none exists for it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putInt("flag_forum", iForumFlag);
			intent.putExtras(bundle);
			startActivity(intent);
		}catch (Exception e) {

		}
	}





}
