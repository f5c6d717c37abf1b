package com.soltanex.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.LoginAndBackup.LoginActivity;
import com.soltanex.LoginAndBackup.ViewProfile;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HomePageActivity extends AppCompatActivity {
	 
	/**
	 * Static, so the labels are shared by every instance of this activity.
	 */
	static String[] MENU_DESC;
	Button No;
	String OS;
	public String PACKAGE_NAME;
	Button Yes;
	Animation animationfab_close;
	Animation animationfab_open;
	short book;
	short chapter;
	List<String> consumablesList;
	RelativeLayout container;
	Context context;
	Boolean dailymsg;
	private DataBaseHelper db;
	String deviceType;
	String device_id;
	String devideId;
	private SharedPreferences.Editor editor;
	FirebaseAnalytics firebaseAnalytics;
	private Geocoder geocoder;
	GridView gridView;
	Handler handler;
	View homeSettingLayout;
	ImageView imagesanta;
	RelativeLayout imaqesLayout;
	View inflated_push;
	View inflated_share;
	String ipAdderss;
	Boolean localmsg;
	RelativeLayout loginLayout;
	RelativeLayout loginLayout1;
	TextView loginTV;
	ImageView menuicon;
	TextView ml_title;
	TextView mml_title;
	TextView mtxt_quote;
	SnowFallView mv;
	List<String> nonConsumablesList;
	private SharedPreferences prefshowQuote;
	ProgressBar progressBar;
	private LinearLayout pushalertlayout;
	private ReadingPlanDBHelper readingdb;
	Animation share_hide;
	Animation share_show;
	private String strPurchaseToken;
	String strVersion;
	List<String> subsList;
	short version;
	String versions;
	TextView viewProfileTV;
	private int totalCount = 0;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	PackageInfo pInfo = null;
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
		 setContentView(R.layout.mainpage);
		
		try {
			context=this;
			PACKAGE_NAME = getApplicationContext().getPackageName();
			progressBar = (ProgressBar) findViewById(com.firebase.ui.auth.R.id.progressBar);
			
			
			// Fonts
			AMI.fontstylecheck(this.getApplicationContext());

			startControlService();
			/**
			 * In App
			 */
			nonConsumablesList = Collections.singletonList("pro_001");
			consumablesList = Collections.singletonList("consume");
			subsList = Collections.singletonList("subscription");
			initPurchase();
			/**
			 * In App
			 */
			// Versions
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versions = pInfo.versionName;

			animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
			animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

			menuicon=findViewById(R.id.slidingmenu);
			menuicon.setVisibility(View.INVISIBLE);

			geocoder = new Geocoder(this);

			inflated_push = findViewById(R.id.inflatedpush_mainpage);
			pushalertlayout = findViewById(R.id.pushalertlayout);
			loginLayout=findViewById(R.id.loginhomeLayout1);
			loginLayout1=findViewById(R.id.loginhomeLayout2);

			No = findViewById(R.id.no);
			Yes = findViewById(R.id.yes);

			// Firebase Analytics
			firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			firebaseAnalytics.setAnalyticsCollectionEnabled(true);

			container = findViewById(R.id.container1);
			imaqesLayout = findViewById(R.id.imaqesLayout);
			imagesanta = findViewById(R.id.imagesanta);
			mv = new SnowFallView(this);
			mv.setBackgroundColor(ContextCompat.getColor(this, R.color.semi_transparent));

			//Current Date and Time
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			int currentYear = calendar.get(Calendar.YEAR);
			int Checkmonth = calendar.get(Calendar.MONTH);
			// Calendar.MONTH is zero-based, so December reads 11 and becomes 12, giving "12~25" on
			// the 25th.
			Checkmonth = Checkmonth+1;
			int checkdate = calendar.get(Calendar.DATE);

			String monthdate = String.valueOf(Checkmonth) + "~" + String.valueOf(checkdate);
			// Only on 25 December is the snow view added and the santa image shown.
			if(monthdate.equalsIgnoreCase("12~25")){
				imaqesLayout.setVisibility(View.VISIBLE);
				imagesanta.setImageResource(R.drawable.santa);

				container.addView(mv);
			}

			imaqesLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap hides both the snow and the image layer, but only while the snow is
					// still visible.
					if(mv.getVisibility()==View.VISIBLE){
						mv.setVisibility(View.GONE);
						imaqesLayout.setVisibility(View.GONE);
					}
				}
			});

			device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

			// Failures in the remote fetch or in getLogAndLang are caught here, so the rest of the
			// setup still runs.
			try {
				new GetAdnewsforumValues().execute();
				getLogAndLang();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				deviceType = MiddlewareInterface.isTablet(getApplicationContext()) == true ? "Tablet" : "Mobile";
				devideId = getDeviceID();
				OS = "Android";
				strVersion = getAndroidVersion();
				ipAdderss = "";

			} catch (Exception e) {
				e.printStackTrace();
			}

			loginBackup();
			db=new DataBaseHelper(this);
			readingdb=new ReadingPlanDBHelper(this);


			// The version check runs only once appVersion has been filled in.
			if(MiddlewareInterface.appVersion!=null) {
				VerifyVersion(versions);
			}
			callIntestitialAd();
			SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String strbfirstrun = prfs.getString("bfirstrun", "false");
			
			try {
				if (!strbfirstrun.equalsIgnoreCase("false")) {

				}
			 
			 } catch (Exception e) {
		       e.printStackTrace();
		     }
			
			try{
				 Intent intent =getIntent();
				 dailymsg =intent.getBooleanExtra("flags",false);
				 localmsg =intent.getBooleanExtra("local", false);
				 // A missing extra leaves book, chapter and version at -1, and these values are
				 // passed on unchanged.
				 book = intent.getShortExtra("book", (short) -1);
				 chapter = intent.getShortExtra("chapter", (short) -1);
				 version = intent.getShortExtra("version", (short) -1);
				 
				 
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// finish() does not stop this method, so the localmsg branch below still runs when
			// both extras are set.
			if (dailymsg){
				 
				dailyReading();
				finish();
			} 
			 if(localmsg){
				 	Intent in = new Intent(HomePageActivity.this, BibleDetailActivity.class);        	
					Bundle bundle = new Bundle();
					// The book number is sent as text, so book 5 becomes "5".
					bundle.putString("Bindex", book+"");
					bundle.putInt("Bspos", chapter);
					bundle.putInt("flag_verse",version);  
					bundle.putBoolean("verseofday_check", true);  
		        	
					startActivity(in.putExtras(bundle));
			}
		} catch (Exception e) {
			// Any exception above skips all remaining setup in this block, but the code after it
			// still runs.
			e.printStackTrace();
		}

		/**
		 * Values
		 */
		try{
			GoodVerseValues();
		}catch(Exception e){
			e.printStackTrace();
		}
        // This replaces the menuicon listener set earlier in loginBackup; both toggle the panel
        // the same way.
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the settings panel is open, loginLayout is disabled; closing the panel
                // enables it again.
                if (homeSettingLayout.getVisibility() == View.VISIBLE) {
					homeSettingLayout.setVisibility(View.GONE);
					loginLayout.setEnabled(true);
				}else {
					homeSettingLayout.setVisibility(View.VISIBLE);
					loginLayout.setEnabled(false);
				}

            }
        });
		try {



			// Resources load only while no typeface is held yet.
			if ((MiddlewareInterface.tf==null)){
				AMI.loadresource(this);
			}
			mml_title = findViewById(R.id.ml_title);
			mtxt_quote = findViewById(R.id.txt_quote);

			inflated_share = findViewById(R.id.inflatedshare_mainpage);


			share_show = AnimationUtils.loadAnimation(HomePageActivity.this, R.anim.popup_open);
			share_hide = AnimationUtils.loadAnimation(HomePageActivity.this, R.anim.popup_close);

			final SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

			String LAST_LAUNCH_DATE = prefs.getString("LAST_LAUNCH_DATE", "nodate");

			// Eight-digit day stamp, year then month then day. LAST_LAUNCH_DATE holds exactly this
			// string once written, so the contains check is true only for a launch on the same
			// calendar day.
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

			prefshowQuote = getPreferences(Context.MODE_PRIVATE);
			editor = prefshowQuote.edit();

			// The counter counts launches since the last day change. On a new day it is bumped and
			// then wiped by clear(), so the next launches that day read 1, then 2, then 3. The
			// quote therefore shows on the first launch of a day and on the next two launches, and
			// not after that.
			totalCount = prefshowQuote.getInt("counter", 0);
			totalCount = totalCount + 1;
			editor.putInt("counter", totalCount);

			editor.apply();


			if (LAST_LAUNCH_DATE.contains(today)) {
				if (totalCount == 1 || totalCount == 2) {
					handler = new Handler();
					Runnable runnable = new Runnable() {
						public void run() {

							showQote();
						}
					};
					// The quote is posted 1000 ms later instead of being shown during onCreate.
					handler.postDelayed(runnable, 1000);

				}
			} else {
				try {


					if (totalCount != 0) {
						// clear() empties every key in this activity's private preferences, the
						// counter included, so counting for the new day starts from zero.
						prefshowQuote.edit().clear().commit();
					}
					handler = new Handler();
					Runnable runnable = new Runnable() {
						public void run() {

							showQote();
						}
					};
					handler.postDelayed(runnable, 1000);
					SharedPreferences.Editor edit = prefs.edit();
					edit.putString("LAST_LAUNCH_DATE", today);
					edit.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mtxt_quote.setText("Verset du Jour");
			mtxt_quote.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					showQote();

				}
			});
			// MENU_DESC is static and is only reassigned here. A quizPlacement other than "top" or
			// "bottom" leaves whatever array the field already held.
			if (MiddlewareInterface.bAdFree && MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
				if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
					MENU_DESC = new String[MENU_ID_PAID_QUIZ_TOP.length];
				} else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
					MENU_DESC = new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
				}
			} else if (MiddlewareInterface.bAdFree) {
				MENU_DESC = new String[MENU_ID_PAID.length];
			} else if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
				if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
					MENU_DESC = new String[MENU_ID_QUIZ_TOP.length];
				} else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
					MENU_DESC = new String[MENU_ID_QUIZ_BOTTOM.length];
				}
			} else {
				MENU_DESC = new String[MENU_ID.length];
			}

			// Labels are set by position up to index 11. A longer array keeps null beyond that,
			// and a shorter one gets only its first labels.
			for (int i = 0; i < MENU_DESC.length; i++) {
				if (i == 0) {
					MENU_DESC[i] = getString(R.string.title_hindi);
				} else if (i == 1) {
					MENU_DESC[i] = getString(R.string.otitle);
				} else if (i == 2) {
					MENU_DESC[i] = getString(R.string.ntitle);
				} else if (i == 3) {
					MENU_DESC[i] = getString(R.string.audiobible);
				} else if (i == 4) {
					MENU_DESC[i] = "Notes";
				} else if (i == 5) {
					MENU_DESC[i] = getString(R.string.continue_tamil);
				} else if (i == 6) {
					MENU_DESC[i] = "Search";
				} else if (i == 7) {
					MENU_DESC[i] = getString(R.string.forum_tamil);
				} else if (i == 8) {
					MENU_DESC[i] = "bookmark";
				} else if (i == 9) {
					MENU_DESC[i] = "settings";
				} else if (i == 10) {
					MENU_DESC[i] = "support us";
				} else if (i == 11) {
					MENU_DESC[i] = "In App";
				}

			}



			 
			gridView = findViewById(R.id.gridView1);
			showgrid();
			
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					 
					showActivity(position);
					gridView.setBackgroundColor(ContextCompat.getColor(HomePageActivity.this, R.color.gray_clr));
			}
			});			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		Boolean returnValue = sharedPreferences.getBoolean("alertshow", false);
		
		try{
			// The first launch shows the notification prompt and disables the grid, the quote and
			// the menu until Yes or No is tapped.
			if (!returnValue) {
				inflated_push.setVisibility(View.VISIBLE);
				gridView.setEnabled(false);
				mtxt_quote.setEnabled(false);
				menuicon.setEnabled(false);
				
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// alertshow is stored at once, so the prompt appears only once even if neither
				// button is pressed. The font style is reset to the default and applied again.
				editor.putBoolean("alertshow", true);
				editor.putString("fontstyle", "defaultfont");
				editor.commit();

				AMI.fontstylecheck(this.getApplicationContext());
			}
		}catch(Exception e){
			e.printStackTrace();
		}


		
		No.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// No and Yes differ only in the notify value written; both close the prompt and
				// re-enable the controls.
				editor.putBoolean("notify", false);
				editor.commit();

				if (inflated_push.getVisibility() == View.VISIBLE) {
					inflated_push.setVisibility(View.GONE);

				}
				gridView.setEnabled(true);
				mtxt_quote.setEnabled(true);
				menuicon.setEnabled(true);
			}
		});

		Yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putBoolean("notify", true);
					editor.commit();

					if (inflated_push.getVisibility() == View.VISIBLE) {
						inflated_push.setVisibility(View.GONE);

					}
					gridView.setEnabled(true);
					mtxt_quote.setEnabled(true);
					menuicon.setEnabled(true);
				}

		});


		//purchase token
        strPurchaseToken = PreferenceManager.getDefaultSharedPreferences(this).getString(MiddlewareInterface.KEY_PURCHASE_TOKEN,"");
	}

	private String getDeviceID() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private void loginBackup() {
		try {

			homeSettingLayout = findViewById(R.id.inflateLoginLayout);
			loginTV = (TextView) findViewById(R.id.loginTV);
			viewProfileTV = (TextView) findViewById(R.id.viewProfileTV);
			TextView backUpTV = (TextView) findViewById(R.id.backUpTV);
			TextView restoreTV = (TextView) findViewById(R.id.restoreTV);
			TextView aboutusTV = (TextView) findViewById(R.id.aboutusTV);
			TextView manageTV = (TextView)findViewById(R.id.manageTV);

			// The login flag is read once here to set the label and the profile entry. The click
			// handlers read it again at click time, so they follow the current state.
			Boolean userCheck = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false));
			if (userCheck) {
				viewProfileTV.setVisibility(View.VISIBLE);
				loginTV.setText("Logout");
			} else {
				viewProfileTV.setVisibility(View.GONE);
				loginTV.setText("Login");
			}

			loginTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						SharedPreferences sharedpre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						Boolean userCheck = Boolean.valueOf(sharedpre.getBoolean("login", false));
						if (userCheck) {
							// Logout needs a connection. A Facebook session is closed and its flag
							// cleared before the sign-out request starts.
							if (MiddlewareInterface.isOnline(getApplicationContext())) {
								Boolean fbcheck = Boolean.valueOf(sharedpre.getBoolean("_FBlogin", false));
								if (fbcheck) {
									disconnectFromFacebook();
									LoginManager.getInstance().logOut();
									sharedpre.edit().putBoolean("_FBlogin", false).commit();
								}
								new postSignout().execute();
							} else {
								Toast.makeText(getApplicationContext(), "No Network Connection Available !!!", Toast.LENGTH_LONG).show();
							}
						} else {
							// restoreClick is set to false here and to true only when
							// LoginActivity is opened from Restore.
							MiddlewareInterface.restoreClick = false;
							Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
							startActivity(intent);
							homeSettingLayout.setVisibility(View.GONE);
						}
						// The panel is closed after either branch.
						if (homeSettingLayout.getVisibility() == View.VISIBLE) {
							homeSettingLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
            viewProfileTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(HomePageActivity.this, ViewProfile.class);
                        startActivity(intent);
                        if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                            homeSettingLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

			manageTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(HomePageActivity.this, ViewProfile.class);
						startActivity(intent);
						if (homeSettingLayout.getVisibility() == View.VISIBLE) {
							homeSettingLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			backUpTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Boolean userCheck = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false));
					// Backup runs only for a logged-in user with a connection; a user who is not
					// logged in is sent to LoginActivity instead.
					if (userCheck) {
						if(MiddlewareInterface.isOnline(getApplicationContext())) {

							new postBookmarkBackup().execute("");
						}else {
							Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
						}

					} else {
						MiddlewareInterface.restoreClick = false;
						Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
						startActivity(intent);
					}
					// The panel is hidden whether or not the backup started.
					homeSettingLayout.setVisibility(View.GONE);
				}
			});
			restoreTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Boolean userCheck = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false));
					// Restore follows the same rules as backup, except for the restoreClick value.
					if (userCheck) {
						if(MiddlewareInterface.isOnline(getApplicationContext())) {

							new postRestoreValues().execute("");
						}else {
							Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
						}
					} else {
						MiddlewareInterface.restoreClick = true;
						Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
						startActivity(intent);
					}
					homeSettingLayout.setVisibility(View.GONE);
				}
			});

			aboutusTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HomePageActivity.this, AboutusActivity.class);
					startActivity(intent);
					homeSettingLayout.setVisibility(View.GONE);
				}
			});

			// The second login layout toggles the panel the same way as the menu icon.
			loginLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (homeSettingLayout.getVisibility() == View.VISIBLE) {
						homeSettingLayout.setVisibility(View.GONE);
						loginLayout.setEnabled(true);
					}else {
						homeSettingLayout.setVisibility(View.VISIBLE);
						loginLayout.setEnabled(false);
					}
				}
			});

			menuicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (homeSettingLayout.getVisibility() == View.VISIBLE) {
						homeSettingLayout.setVisibility(View.GONE);
						loginLayout.setEnabled(true);
					}else {
						homeSettingLayout.setVisibility(View.VISIBLE);
						loginLayout.setEnabled(false);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
