/*
 * Runs the app's home screen. On creation it fetches contact details, registers a push-message
 * receiver, starts the push SDK, looks up a province-specific consultation link, builds the
 * category grid and asks for storage and location permissions. Grid taps go through style(), which
 * maps a server-sent sort code to a screen, a web page, the dialer, QQ login or a city or search
 * picker. Static fields such as province, linkip, webaddress and telphone carry state between the
 * asynchronous HTTP callbacks and style(), so a tap acts on whatever the latest responses left
 * there. A location broadcast, registered once location permission is granted, updates the
 * province and re-runs the link lookups. The bottom menu switches between the grid and a paged,
 * pull-to-refresh video list.
 */
package com.sollevik.kdcz.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.HomeAskRecyclerViewAdapter;
import com.sollevik.kdcz.adapter.MainAdapter;
import com.sollevik.kdcz.adapter.PermissionAdapter;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Category;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.bean.Contactus;
import com.sollevik.kdcz.bean.Onecaseswt;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.bean.Selkeyword;
import com.sollevik.kdcz.bean.User;
import com.sollevik.kdcz.common.UpdateManager;
import com.sollevik.kdcz.db.DatabaseAdapter;
import com.sollevik.kdcz.jpush.ExampleUtil;
import com.sollevik.kdcz.qqlogin.AppConstant;
import com.sollevik.kdcz.util.ChannelUtil;
import com.sollevik.kdcz.util.DeviceUtil;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.util.StringUtil;
import com.sollevik.kdcz.util.UIHelper;
import com.sollevik.kdcz.weidgt.MetaballMenu;
import com.sollevik.kdcz.weidgt.RippleLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mingle.widget.ShapeLoadingDialog;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for dialog buttons, the metaball menu, video-list item clicks
 * and pull-to-refresh, so those events arrive in onClick, onItemClick and onRefresh below.
 */
@SuppressWarnings("deprecation")
public class HomeActivity extends BaseActivity implements
		DialogInterface.OnClickListener, MetaballMenu.MetaballMenuClickListener,
		HomeAskRecyclerViewAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Extra keys that MessageReceiver reads from a push-message intent when it builds the text it
	 * logs.
	 */
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_TITLE = "title";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * The only action MessageReceiver accepts; registerMessageReceiver registers the receiver for
	 * exactly this action.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION"; 
	/**
	 * Message codes for mHandler: tags go to mTagsCallback and the alias goes to mAliasCallback.
	 */
	private static final int MSG_SET_TAGS = 1002;
	private static final int MSG_SET_ALIAS = 1001;
	/**
	 * True from onResume until onPause. It is static, so it reflects the most recent instance to
	 * change it.
	 */
	public static boolean isForeground = false;
	private MessageReceiver mMessageReceiver;
	Intent intent;
	SharedPreferences preferences;
	/**
	 * Read from the "homeys" key of the "first" preferences; it is true only until init has shown
	 * the privacy page once.
	 */
	private boolean isFirst;

	public static String nicknameString;
	public static String openidString;
	public static QQAuth mQQAuth;
	private Tencent mTencent;
	/**
	 * Assigned in LoginQQ just before the Tencent instance is created.
	 */
	public static String mAppid;
	/**
	 * The contact "about" value from getUsPhone. style() uses it as the last link fallback, and
	 * the city lookups copy it into linkip when they fail.
	 */
	public static String webaddress;
	/**
	 * Province-specific consultation link set by getcityip, or replaced with webaddress by the
	 * fallbacks. style() prefers it over webaddress when a category has no link of its own.
	 */
	public static String linkip;
	Contactus contactus;
	/**
	 * Phone number from getUsPhone that sort code "5" puts into the dialer.
	 */
	public static String telphone;
	LinearLayout hometop;

	private RecyclerView mRecyclerViewdy;
	private RecyclerView.LayoutManager mLayoutManagerdy;
	private HomeAskRecyclerViewAdapter mRecyclerViewAdapter;

	public String title;
	/**
	 * List from getcityaddress; the ask button uses the link of its first element.
	 */
	public ArrayList<Onecaseswt> onecaseswt;
	ArrayList<Categorya> categorya;
	ArrayList<Selkeyword> selkeywords;

	ImageView user_head_img_presonal;
	TextView user_name_tv_presonal;
	/**
	 * One client shared by every request in this class; each call supplies its own response
	 * handler.
	 */
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	private BroadcastReceiver broadcastReceiver;
	/**
	 * Local broadcast action that registerBroadCastReceiver listens on for location results.
	 */
	public static String LOCATION_BCR = "location_bcr";
	/**
	 * Starts as the default province and is overwritten by each location broadcast. It is static,
	 * so style() and the lookups read the latest value.
	 */
	public static String province = "北京";
	String city = "北京";
	String address;
	String longitude;
	String altitude;
	/**
	 * Screen size in pixels, filled in init before any location broadcast can arrive, and sent as
	 * strings by postphone.
	 */
	int width;
	int height;
	float density;
	Display display;
	/**
	 * Resolved once when the class loads. It serves as the property store and the source of login
	 * info throughout.
	 */
	public static MyApplication appContext=(MyApplication) MyApplication.getContext();


	private ShapeLoadingDialog shapeLoadingDialog;
	private static final String TAG = "Start";

	RecyclerView mRecyclerView;
	GridLayoutManager mLayoutManagerc;
	private ArrayList<Category> category;
	/**
	 * Keyword titles gathered by selkeyword before being written to the database.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	ImageView titleIvCenter;
	public static ImageButton add;
	public static RippleLayout ripple;
	private SwipeRefreshLayout mSryt;
	/**
	 * One-based page of the video list. onRefresh moves it forward and a failed load moves it
	 * back.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Time of the last back press that showed the exit toast; onKeyDown exits when the next press
	 * comes within 3000 ms.
	 */
	private long exitTime = 0;
	private AlertDialog dialogAdd;
	private EditText editTextAdd;
	private EditText editTextAdd1;
	/**
	 * Title of the dialog most recently built by addDialog; onClick(DialogInterface, int) uses it
	 * to pick which change to submit.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getcityip runs first with the default or last known province, and the location broadcast
		// repeats it with the detected one. init runs before getPermission, so width and height
		// are set before any location callback uses them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mian_activity);
		ButterKnife.bind(this);
		getUsPhone();
		registerMessageReceiver();
		initjpush();
		getcityip(HomeActivity.province);
		init();
		getPermission();
	}

	/**
	 * Makes two independent requests. Storage access triggers the keyword sync. Location access
	 * asks the application for a location and then registers the receiver that handles the result.
	 */
	public void getPermission(){
		/*权限处理*/
		PermissionAdapter.getInstance(this)
				.requestStoragePermission(new PermissionAdapter.PermissionVerifyCallBack() {
					@Override
					public void onPermissionGet() {
						/*已获取存储权限*/
						selkeyword();
					}

					@Override
					public void onPermissionLost() {
						/*未获取存储权限*/
						Toast.makeText(HomeActivity.this,"抱歉无法获取存储权限",Toast.LENGTH_SHORT).show();
					}
				});

		// 权限判断
		PermissionAdapter.getInstance(this)
				.requestLocationPermission(new PermissionAdapter.PermissionVerifyCallBack() {
					@Override
					public void onPermissionGet() {
						MyApplication.getInstance().requestLocationInfo();
						// 注册广播
						registerBroadCastReceiver();
					}

					@Override
					public void onPermissionLost() {
						Toast.makeText(HomeActivity.this, "抱歉无法定位权限", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Builds the receiver for LOCATION_BCR. It records the address fields, reports the device and
	 * location to the server, re-runs both city lookups for the new province and stores appid and
	 * province as properties.
	 */
	private void registerBroadCastReceiver() {
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				/*地址*/
				address = intent.getStringExtra("address");
				/*省*/
				province=intent.getStringExtra("province");
				// A missing or empty province falls back to the default, so the lookups below
				// always get a non-empty value.
				if(province !=null){
					if(province.equals("")){
						province="北京";
					}					
				}else{
					province="北京";
				}			
				/*市*/
				city = intent.getStringExtra("city");

				/*经度*/
				longitude = intent.getStringExtra("longitude");
				/*高度*/
				altitude = intent.getStringExtra("altitude");
				String brand = Build.BRAND;

				TelephonyManager man = (TelephonyManager) HomeActivity.this.getSystemService(Context.TELEPHONY_SERVICE);

				// The phone number is read only if one of these two permissions has been granted;
				// otherwise phoneId keeps whatever value it already had, null at first.
				if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					 // getLine1Number may return null, and concatenating with "" turns that into
					 // the text "null".
					 phoneId = man.getLine1Number()+"";
				}

				// Arguments must stay in the order HttpConstants.Add_ClientS expects, because they
				// are passed through position by position.
				postphone(phoneId,DeviceUtil.getImei(HomeActivity.this),address,province,city,longitude,altitude,ChannelUtil.getChannel(HomeActivity.this),brand,height+"",width+"",DeviceUtil.getInstance(HomeActivity.appContext).getMacAddress(),DeviceUtil.getInstance(appContext).addHttpHeader(),DeviceUtil.getInstance(appContext).getAppId(),DeviceUtil.getInstance(appContext).getUserAgentForRequest());


				getcityip(HomeActivity.province);
				getcityaddress(HomeActivity.province);

				appContext.setProperty("appid",DeviceUtil.getInstance(appContext).getAppId());
				appContext.setProperty("province",HomeActivity.province);
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(HomeActivity.LOCATION_BCR);
		// LocalBroadcastManager delivers only broadcasts sent inside this process. onDestroy
		// unregisters this receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
	}

	String phoneId;
	/**
	 * Sends a GET that does not wait for an answer: the success and failure callbacks ignore the
	 * response, so a failed report goes unnoticed.
	 */
	protected void postphone(String phoneId, String imei, String address, String province, String city, String longitude, String altitude, String channel, String brand, String height, String width, String macAddress, String httpHeader, String appId, String userAgent) {

		asyncHttpClient.get(HttpConstants.Add_ClientS, HttpConstants.Add_ClientS(phoneId,imei,address,province,city,longitude,altitude,channel,brand,height,width,macAddress,httpHeader,appId,userAgent), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
			}


			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {

			}
		});
	}


	/**
	 * Syncs the search keywords. The result message acts as a version stamp stored under
	 * "keytime". When it matches the stored stamp nothing changes; otherwise the titles are
	 * appended to items, the table is cleared and items is inserted.
	 */
	protected void selkeyword() {
		asyncHttpClient.get(HttpConstants.selkeyword, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String jsonp = new String(responseBody);
				// The body is validated as JSON before Gson parses it. Invalid JSON shows a toast,
				// while a valid reply with a code other than "200" is ignored here.
				if (new JsonValidator().validate(jsonp)) {
					ResponseData responseData = GsonUtil.fromJson(jsonp, ResponseData.class);
					if (responseData.getResultcode().equals("200")) {
						selkeywords = responseData.getResultvalue().getSelkeyword();
						try {
							// Equal stamps mean the stored keywords are current, so this branch
							// deliberately does nothing.
							if (appContext.getProperty("keytime").equals(responseData.getResultmsg())==true) {

							}else {
								appContext.setProperty("keytime",responseData.getResultmsg());
								for (int i = 0; i < selkeywords.size(); i++) {
									items.add(selkeywords.get(i).getTitle());
								}
								DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
								DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
							}
						}catch (Exception e){
							appContext.setProperty("keytime",responseData.getResultmsg());
							for (int i = 0; i < selkeywords.size(); i++) {
								items.add(selkeywords.get(i).getTitle());
							}
							DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
							DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
						}

					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			}

		});
	}

	/**
	 * Loads contact details. On code "200" with a non-null body it sets telphone and webaddress,
	 * and also persists telphone. Adding "" turns null fields into the text "null".
	 */
	protected void getUsPhone() {
		asyncHttpClient.get(HttpConstants.contactus, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String jsont = new String(responseBody);
				if (new JsonValidator().validate(jsont)) {
					ResponseData responseData = GsonUtil.fromJson(jsont, ResponseData.class);
					if (responseData.getResultcode().equals("200")) {
						contactus = responseData.getResultvalue().getContactus();
						if (contactus != null) {
							telphone = contactus.getPhone() + "";
							webaddress = contactus.getAbout() + "";
							appContext.setProperty("telphone", telphone);
						}
					} else {
						Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	private void initjpush() {
		// JPush is initialised with the application context, so it is not tied to this activity's
		// lifetime.
		JPushInterface.init(appContext);
	}

	@Override
	protected void onStart() {
		String userid = appContext.getLoginInfo().getId();
		StringUtil.toInt(userid);	
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		// isForeground is set before JPush resumes. The Umeng page tracking for "shouye" is paired
		// with onPageEnd in onPause, so both methods must change together.
		isForeground = true;
		JPushInterface.onResume(appContext);
		super.onResume();
		MobclickAgent.onPageStart("shouye");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(appContext);
		super.onPause();
		MobclickAgent.onPageEnd("shouye");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null checks are needed because broadcastReceiver exists only if location permission was
		// granted; the push receiver is a global registration, separate from the local one.
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
		if (broadcastReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
		}
	}

	/**
	 * Maps a sort code to an action after logging key as a Umeng event. "0", "1", "2", "8" and
	 * "10" open fixed screens through stylehome. "3" opens a web page, "4" opens booking with the
	 * province, "5" opens the dialer and "6" starts QQ login. "9" and "12" open the city list or
	 * search for a result with request code 2. "7", "11" and any other code do nothing. sort must
	 * not be null.
	 */
	private void style(String sort, String key, String link) {
		MobclickAgent.onEvent(this, key);
		if (sort.equals("0")) {
			stylehome(key, new Intent(HomeActivity.this, ReasonActivity.class));
		} else if (sort.equals("1")) {
			stylehome(key, new Intent(HomeActivity.this, ReasonActivity1.class));
		} else if (sort.equals("2")) {
			stylehome(key, new Intent(HomeActivity.this, ProfessorActivity.class));
		} else if (sort.equals("3")) {
			Intent it = new Intent(HomeActivity.this, WebViewActivity.class);
			// An explicit link wins, then a non-empty linkip, then webaddress. For example, link
			// "" with linkip null throws on linkip.equals, and the catch falls back to webaddress.
			try {
				if (link.equals("")) {
					if (linkip.equals("")) {
						it.putExtra("link", webaddress);
					} else {
						it.putExtra("link", linkip);
					}
				} else {
					it.putExtra("link", link);
				}
			} catch (Exception e) {
				it.putExtra("link", webaddress);
			}
			stylehome(key, it);
		} else if (sort.equals("4")) {
			Intent it = new Intent(HomeActivity.this, BookingActivity.class);
			it.putExtra("city", province);

			try {
				if (link.equals("")) {
					if (linkip.equals("")) {
						it.putExtra("link", webaddress);
					} else {
						it.putExtra("link", linkip);
					}
				} else {
					it.putExtra("link", link);
				}
			} catch (Exception e) {
				it.putExtra("link", webaddress);
			}
			
			// Booking always receives this fixed disease type, together with the current province
			// under "city".
			it.putExtra("diseasetype", "癫痫");
			stylehome(key, it);
		} else if (sort.equals("5")) {
			Intent inttel = new Intent();
			// ACTION_DIAL only opens the dialer with the number filled in and places no call
			// itself, so no call permission is needed.
			inttel.setAction(Intent.ACTION_DIAL);
			inttel.setData(Uri.parse("tel:" + telphone));
			startActivity(inttel);
		} else if (sort.equals("6")) {
			LoginQQ();

		} else if (sort.equals("7")) {

		} else if (sort.equals("8")) {
			stylehome(key, new Intent(HomeActivity.this, Organization.class));
		} else if (sort.equals("9")) {
			// The result returns to onActivityResult, which acts only when resultCode is also 2.
			startActivityForResult(new Intent(HomeActivity.this, CityListActivity.class), 2);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (sort.equals("10")) {
			stylehome(key, new Intent(HomeActivity.this, VedioActivity.class));
		} else if (sort.equals("11")) {

		} else if (sort.equals("12")) {
			startActivityForResult(new Intent(HomeActivity.this, SearchThing.class), 2);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Adds title under "KEY" and starts the screen with the slide animation; a null intent is
	 * ignored.
	 */
	public void stylehome(String title, Intent intent) {
		if (intent != null) {
			intent.putExtra("KEY", title);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Opens the privacy policy page in WebViewActivity; init shows it on first launch.
	 */
	public void clickys() {
		Intent in = new Intent(HomeActivity.this, WebViewActivity.class);
		in.putExtra("link","http://host.example/app1dxzl36z/index.php/Index/agreement.html");
		in.putExtra("KEY", "隐私政策");
		startActivity(in);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private void init() {

		// commit() writes the flag synchronously, so the privacy page is shown only on the first
		// launch, even if the app is killed right after.
		preferences = getSharedPreferences("first", MODE_PRIVATE);
		isFirst = preferences.getBoolean("homeys", true);
		if (isFirst) {
			clickys();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("homeys", false);
			editor.commit();
		}

		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		// Without a network it opens the system Wi-Fi picker and skips the update check; with a
		// network the update check runs only if the application has it enabled.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(HomeActivity.this, "没有网络，请获取网络！", Toast.LENGTH_SHORT).show();
			Intent wifiSettingsIntent = new Intent();
			wifiSettingsIntent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
			wifiSettingsIntent.putExtra("extra_prefs_show_button_bar", true);
			wifiSettingsIntent.putExtra("wifi_enable_next_on_connect", true);
			startActivity(wifiSettingsIntent);
		} else {
			if (appContext.isCheckUp()) {
				UpdateManager.getUpdateManager().checkAppUpdate(this, false);
			}
		}	
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;
		// Screen size is saved as properties so other code can read it without a Display.
		appContext.setProperty("pwidth", Integer.toString(width));
		appContext.setProperty("pheight", Integer.toString(height));

		getcityaddress(HomeActivity.province);

		MetaballMenu m = (MetaballMenu) findViewById(R.id.metaball_menu);
		m.setMenuClickListener(this);
		shapeLoadingDialog = new ShapeLoadingDialog(this);
		shapeLoadingDialog.setLoadingText("加载中...");

		mRecyclerView = (RecyclerView) findViewById(R.id.category_recycler_view);
		mRecyclerViewdy = (RecyclerView) findViewById(R.id.homedynamic_listview);
		mRecyclerView.setHasFixedSize(true);
		// The category grid has four columns.
		mLayoutManagerc = new GridLayoutManager(this, 4);
		mRecyclerView.setLayoutManager(mLayoutManagerc);
		hometop = (LinearLayout) findViewById(R.id.hometop);

		mSryt = (SwipeRefreshLayout) findViewById(R.id.sryt_swipe_listview);

		titleIvCenter = (ImageView) findViewById(R.id.title_iv_center);

		titleIvCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				style("12", "搜索", "");
			}
		});

		// Must stay last, because homepage uses mSryt, mRecyclerViewdy and hometop, which are
		// assigned above.
		homepage();
	}

	/**
	 * A new adapter is created on every call, so each switch to the video tab starts from an empty
	 * list.
	 */
	private void configRecyclerView() {
		mLayoutManagerdy = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRecyclerViewAdapter = new HomeAskRecyclerViewAdapter(this);
		mRecyclerViewAdapter.setOnItemClickListener(this); // 点击事件
		mRecyclerViewdy.setAdapter(mRecyclerViewAdapter);
		mRecyclerViewdy.setLayoutManager(mLayoutManagerdy);
	}

	/**
	 * Hides the video list and refresh layout, shows the top area and fetches the categories again
	 * on every call.
	 */
	public void homepage() {
		mSryt.setVisibility(View.GONE);
		mRecyclerViewdy.setVisibility(View.GONE);
		hometop.setVisibility(View.VISIBLE);
		getcategory(HttpConstants.category);
	}

	public void vediohome() {
		// The adapter must exist before getAllStatusList is called, because its success callback
		// adds rows to mRecyclerViewAdapter.
		configRecyclerView();
		pageNo = 1;
		getAllStatusList(pageNo, pageSize);
		mSryt.setColorSchemeResources(R.color.title_color,R.color.title_color_after);
		mSryt.setOnRefreshListener(this);
		mSryt.setVisibility(View.VISIBLE);
		mRecyclerViewdy.setVisibility(View.VISIBLE);
		hometop.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mSryt.setRefreshing(false);
				pageNo++;
				getAllStatusList(pageNo, pageSize);
				mRecyclerViewAdapter.notifyDataSetChanged();
			}
		}, 1000);
	}

	/**
	 * On code "200" the page's rows are appended only when non-empty; any other code shows the
	 * server's message.
	 */
	protected void getAllStatusList(int no, int size) {
		asyncHttpClient.get(HttpConstants.videoeids, HttpConstants.professorpage(no + "", size + ""),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						String json = new String(responseBody);
						if (new JsonValidator().validate(json)) {
							ResponseData responseData = GsonUtil.fromJson(json, ResponseData.class);
							if (responseData.getResultcode().equals("200")) {
								categorya = responseData.getResultvalue().getCategorya();
								if (categorya != null && categorya.size() > 0) {
									mRecyclerViewAdapter.addData(categorya);
								}
							} else {
								Toast.makeText(HomeActivity.this, responseData.getResultmsg().toString(), Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						// Rolls the counter back so the next refresh asks for the same page again.
						// For example, a refresh from 2 requests page 3; if that fails pageNo
						// becomes 2 and the next refresh asks for 3 again.
						pageNo = no - 1;
						Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}

				});
	}

	public Bitmap bitmap = null;
	/**
	 * what 0 stores the nickname in the static field and on the intent as "a". what 1 adds the
	 * bitmap as "b", starts the intent and finishes this activity. Both branches write to the
	 * intent field, so it must be set before any message is posted.
	 */
	Handler userInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				JSONObject response = (JSONObject) msg.obj;
				if (response.has("nickname")) {
					try {
						nicknameString = response.getString("nickname");
						intent.putExtra("a", nicknameString);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == 1) {
				intent.putExtra("b", (Bitmap) msg.obj);
				startActivity(intent);
				finish();
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from request 1, the LoginActivity started by personcentershowlogin, runs
		// personcenterloginin.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 1) {
				personcenterloginin();
			}
			break;

		default:
			break;
		}

		// City list and search return result code 2 with a "city" extra, and both lookups re-run
		// for it; the static province is not changed. data must be non-null in this case.
		if (requestCode == 2 && resultCode == 2) {
			String citysele = data.getStringExtra("city");
			getcityip(citysele);
			getcityaddress(citysele);
		}
	}

	public void personcentershowlogin() {

		// The dialog cannot be closed by touching outside it, so it ends only through one of the
		// three buttons below.
		final AlertDialog dialog = UIHelper.myBuilder(HomeActivity.this).show();
		dialog.setCanceledOnTouchOutside(false);

		// The buttons are looked up in the static UIHelper.CustomView, which this code expects to
		// hold the view of the dialog just shown.
		Button ortherbtnemil = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnemil);
		Button ortherbtnweb = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnweb);
		ImageButton customviewtvimgCancel = (ImageButton) UIHelper.CustomView
				.findViewById(R.id.customviewtvimgCancel);

		ortherbtnemil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(HomeActivity.this, LoginActivity.class);
				startActivityForResult(in, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				dialog.dismiss();
			}
		});

		ortherbtnweb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				personcenterloginin();
				dialog.dismiss();
			}
		});

		customviewtvimgCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				personcenterloginin();
				dialog.dismiss();
			}
		});
	}

	public void personcenterloginin() {
		String userid = appContext.getLoginInfo().getId();
		StringUtil.toInt(userid);
	}

	/**
	 * Builds and shows an edit dialog whose title is also stored in type. The hint "输入旧密码" gives
	 * two fields, a masked old password and a visible new password; any other hint gives one
	 * field. Both buttons report to onClick(DialogInterface, int).
	 */
	private Dialog addDialog(String title, String hint) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(title);
		type = title;

		if (hint.equals("输入旧密码") == true) {
			LinearLayout ll = new LinearLayout(this);
			LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.setOrientation(LinearLayout.VERTICAL);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			editTextAdd = new EditText(this);
			editTextAdd.setSingleLine(true);
			editTextAdd.setFocusable(true);
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(hint);
			editTextAdd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			ll.addView(editTextAdd, params);

			editTextAdd1 = new EditText(this);
			editTextAdd1.setSingleLine(true);
			editTextAdd1.setFocusable(true);
			editTextAdd1.setSelectAllOnFocus(false);
			editTextAdd1.setHint("请输入新密码");
			editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			ll.addView(editTextAdd1, params);
			builder.setView(ll);

		} else {
			editTextAdd = new EditText(this);
			editTextAdd.setSingleLine(true);
			editTextAdd.setFocusable(true);
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(hint);
			builder.setView(editTextAdd);
		}
		builder.setPositiveButton("修改", this);
		builder.setNegativeButton("取消", this);
		dialogAdd = builder.show();
		return dialogAdd;
	}

	@Override
	public void onClick(DialogInterface v, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if ((type.equals("修改昵称") == true)) {
				ChangeUsername(appContext.getLoginInfo().getTelphone() + "", editTextAdd.getText().toString());
			}
			if ((type.equals("修改密码") == true)) {
				ChangeUserpwd(editTextAdd.getText().toString(), appContext.getLoginInfo().getTelphone() + "",
						editTextAdd1.getText().toString());
			} else {

			}
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
		}
	}

	String username;
	/**
	 * The new name is kept in a field so the callback can read it. On code "200" a new User is
	 * built from the stored login info with only the username replaced, then saved.
	 */
	protected void ChangeUsername(String phone, String username) {
		this.username= username;
		asyncHttpClient.get(HttpConstants.rename, HttpConstants.ChangeNickname(phone, username), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String jsont = new String(responseBody);
				ResponseData responseData = GsonUtil.fromJson(jsont, ResponseData.class);
				if (responseData.getResultcode().equals("200")) {
					User user=new User();
					user.setId(appContext.getLoginInfo().getId());
					user.setTelphone(appContext.getLoginInfo().getTelphone());
					user.setPwd(appContext.getLoginInfo().getPwd());
					user.setFace(appContext.getLoginInfo().getFace());
					user.setUsername(HomeActivity.this.username);
					appContext.saveLoginInfo(user);
					user_name_tv_presonal.setText(appContext.getLoginInfo().getUsername());
					Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	String pwd;
	/**
	 * Sent as POST. On code "200" the saved login is rebuilt with the same fields except the new
	 * password.
	 */
	protected void ChangeUserpwd(String oldpwd, String phone, String pwd) {
		this.pwd=pwd;
		asyncHttpClient.post(HttpConstants.ChangePassword, HttpConstants.ChangePassword(oldpwd, phone, pwd), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String jsont = new String(responseBody);
				ResponseData responseData = GsonUtil.fromJson(jsont, ResponseData.class);
				if (responseData.getResultcode().equals("200")) {
					User user =new User();
					user.setId(appContext.getLoginInfo().getId());
					user.setTelphone(appContext.getLoginInfo().getTelphone());
					user.setPwd(HomeActivity.this.pwd);
					user.setFace(appContext.getLoginInfo().getFace());
					user.setUsername(appContext.getLoginInfo().getUsername());
					appContext.saveLoginInfo(user);
					Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
			}

		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_home_page:
			homepage();

			break;
		case R.id.img_professor_page:
			vediohome();
			break;
		case R.id.img_ask_page:
			try {
				if (onecaseswt != null) {
					style("3", "在线咨询", onecaseswt.get(0).getLink());
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	/**
	 * The loading dialog is shown in onStart and dismissed in onFinish, which follows both success
	 * and failure. On code "200" a new MainAdapter is bound to the grid.
	 */
	protected void getcategory(String url) {

		asyncHttpClient.get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				if (shapeLoadingDialog != null) {
					shapeLoadingDialog.show();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String json = new String(responseBody);
				if (new JsonValidator().validate(json)) {
					ResponseData responseData = GsonUtil.fromJson(json, ResponseData.class);
					if (responseData.getResultcode().equals("200")) {
						category = responseData.getResultvalue().getCategory();
						MainAdapter adapter = new MainAdapter(HomeActivity.this,category);
						mRecyclerView.setAdapter(adapter);
						adapter.setOnItemClickListener(new MainAdapter.MyItemClickListener() {

							@Override
							public void onItemClick(View view, int position) {
								// Positions past the end of the category list open
								// RecommendActivity. For example, with 7 categories position 7
								// gives 8 > 7, while positions 0 to 6 go through style() with
								// their own sort and name.
								if ((position+1)>category.size()) {
									Intent i = new Intent();
									i.setClass(HomeActivity.this, RecommendActivity.class);
									startActivity(i);
									overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
								}else {
									style(category.get(position).getSort(), category.get(position).getName(), "");
								}
							}

						});
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (shapeLoadingDialog != null) {
					shapeLoadingDialog.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Code "200" sets linkip from the response, where a null becomes the text "null", and persists
	 * it. Other codes fall back to webaddress; a network failure leaves linkip unchanged.
	 */
	protected void getcityip(String city) {
		asyncHttpClient.get(HttpConstants.selswt, HttpConstants.indexpic(city), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String json = new String(responseBody);
				if (new JsonValidator().validate(json)) {
					ResponseData responseData = GsonUtil.fromJson(json, ResponseData.class);
					if (responseData.getResultcode().equals("200")) {
						linkip = responseData.getResultvalue().getSelswt() + "";
						appContext.setProperty("linkip", linkip);

					} else {
						linkip = webaddress;
						appContext.setProperty("linkip", linkip);
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				
			}

		});
	}

	/**
	 * Code "200" replaces onecaseswt. Any other code, or a network failure, sets linkip to
	 * webaddress without persisting it.
	 */
	protected void getcityaddress(String city) {
		asyncHttpClient.get(HttpConstants.onecaseswt, HttpConstants.indexpic(city), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String json = new String(responseBody);
				if (new JsonValidator().validate(json)) {
					ResponseData responseData = GsonUtil.fromJson(json, ResponseData.class);
					if (responseData.getResultcode().equals("200")) {
						onecaseswt = responseData.getResultvalue().getOnecaseswt();
					} else {
						linkip = webaddress;
					}
				} else {
					Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
					linkip = webaddress;
			}

		});
	}

	@Override
	public void onItemClick(View view, int position) {
		Categorya m = mRecyclerViewAdapter.getItem(position);
		if (!StringUtil.isEmpty(m.getVideourl())) {
			Intent intent = new Intent(this, VedioActivity.class);
			Bundle b = new Bundle();
			if (m.getSort() == null) {
				b.putString("KEY", "视频");
				b.putString("id", m.getId() + "");
			} else {
				if (m.getSort().equals("2")) {
					b.putString("id", m.getId() + "");
					intent.putExtra("KEY", "专家视频");
					intent.putExtra("KEYID", m.getSid());
				} else {
					b.putString("KEY", title);
					b.putString("id", m.getId() + "");
				}
			}
			// putExtras merges the bundle into extras already on the intent, so "KEY" and "KEYID"
			// set directly and "id" from the bundle all survive.
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			Intent in = new Intent();
			in.setClass(this, DetailActivity.class);
			in.putExtra("id", m.getId() + "");
			in.putExtra("title", m.getTitle() + "");
			in.putExtra("desc", m.getDescribe() + "");
			in.putExtra("photo", m.getImg() + "");
			in.putExtra("KEY", title);
			startActivity(in);
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Because exitTime starts at 0, the first back press always shows the toast. A second
		// press within 3000 ms kills the process after Umeng is told, and pressing again after
		// 4000 ms shows the toast again and resets the timer. Returning false skips
		// super.onKeyDown, so these presses do not finish the activity the normal way.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if ((System.currentTimeMillis() - exitTime) > 3000) {
				Toast.makeText(HomeActivity.this, "再按一次将离开程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				MobclickAgent.onKillProcess(HomeActivity.this);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 广播
	public void registerMessageReceiver() {
		// A global receiver at the highest filter priority. It stays registered until onDestroy.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	/**
	 * Builds "message : ..." plus an "extras" line when extras are present, and hands the text to
	 * setCostomMsg, which only logs it at error level.
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}

	private void setCostomMsg(String msg) {
		Log.e(TAG, "MessageReceiver==" + msg);
	}

	/**
	 * An empty tag string returns at once. Otherwise the comma-separated items go into an ordered
	 * set, any invalid item aborts the whole call, and the set is passed through mHandler.
	 */
	private void setTag() {
		String tag = "";
		// 检查 tag 的有效性
		if (TextUtils.isEmpty(tag)) {
			return;
		}

		// ","隔开的多个 转换成 Set
		String[] sArray = tag.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
				return;
			}
			tagSet.add(sTagItme);
		}

		// 调用JPush API设置Tag
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

	}

	/**
	 * An empty or invalid alias returns before anything is sent; a valid one is passed through
	 * mHandler.
	 */
	private void setAlias() {
		String alias = "";
		if (TextUtils.isEmpty(alias)) {
			return;
		}
		if (!ExampleUtil.isValidTagAndAlias(alias)) {
			return;
		}

		// 调用JPush API设置Alias
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
	}

	/**
	 * Code 0 is logged as success. 6002 resends the same tags after 1000 * 60 = 60000 ms, but only
	 * while connected; any other code is logged as an error.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}
	};

	/**
	 * Same handling as mTagsCallback, but the retry resends the alias through MSG_SET_ALIAS.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success"+"id=";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}
	};

	/**
	 * Each message makes one JPush call with null for the part not being set. The matching
	 * callback is passed, so a timeout retry re-enters the same path.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

	/**
	 * Logs in with the "all" scope; only success continues, to the group-join request, while
	 * errors and cancellation are ignored.
	 */
	public void LoginQQ() {
		mAppid = AppConstant.APP_ID;
		mTencent = Tencent.createInstance(mAppid, appContext);
		mTencent.login(HomeActivity.this, "all", new IUiListener() {
			@Override
			public void onComplete(Object arg0) {
				joinQQGroup("f5N0kAwvHxWC-m7RtOlTvnkAbsT-zoa0");
			}

			@Override
			public void onError(UiError arg0) {}

			@Override
			public void onCancel() {}

		});

	}

	/**
	 * mTencent is assigned only in LoginQQ, so this must be called after it.
	 */
	public void Logout() {
		mTencent.logout(this);
	}

	/****************
	 *
	 * 发起添加群流程，呼起手Q客户端申请加群
	 *
	 * @param key
	 *            加群用的 key
	 * @return 返回 true 表示呼起手Q成功，返回 false 表示 异常
	 ******************/
	public boolean joinQQGroup(String key) {
		// The caller in LoginQQ ignores the returned flag.
		Intent intent = new Intent();
		intent.setData(Uri.parse(
				"mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			// 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			return false;
		}
	}

}
