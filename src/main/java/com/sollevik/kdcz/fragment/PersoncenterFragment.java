/*
 * A personal-center screen that shows the logged-in user's nickname and avatar and offers nickname
 * and password changes, a collection list, a privacy page, an update check and a double-press
 * exit. Every bound view's click goes through onViewClicked, which treats the user as logged in
 * when the stored login id converts to a nonzero int, and shows a login prompt otherwise. The edit
 * dialogs share the fields editTextAdd, editTextAdd1 and type with onClick, which reads type to
 * choose between the nickname request and the password request. On a "200" result code, a response
 * callback copies the stored User, replaces one field and saves it. Logins started here return to
 * onActivityResult with request code 1, which refreshes the header.
 */
package com.sollevik.kdcz.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.activity.GridviewHeadPic;
import com.sollevik.kdcz.activity.LoginActivity;
import com.sollevik.kdcz.activity.MycollectActivity;
import com.sollevik.kdcz.activity.WebViewActivity;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.bean.User;
import com.sollevik.kdcz.common.UpdateManager;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.StringUtil;
import com.sollevik.kdcz.util.UIHelper;
import com.sollevik.kdcz.util.UtanAlertDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

/**
 * The fragment is itself the dialog button listener, so addDialog can pass this for both buttons.
 */
public class PersoncenterFragment extends Fragment implements   DialogInterface.OnClickListener{
	/**
	 * These view fields are set by the generated binder after ButterKnife.bind and are null again
	 * after onDestroyView.
	 */
	@Bind(R.id.user_head_img_presonal)
	ImageView userHeadImgPresonal;
	@Bind(R.id.user_name_tv_presonal)
	TextView userNameTvPresonal;
	@Bind(R.id.username_id)
	TextView usernameId;
	@Bind(R.id.user_collect_id)
	TextView userCollectId;
	@Bind(R.id.feedback_id)
	TextView feedbackId;
	@Bind(R.id.user_pwd_id)
	TextView userPwdId;
	@Bind(R.id.user_check_id)
	TextView userCheckId;
	@Bind(R.id.tcyy_tv)
	TextView tcyyTv;
	/**
	 * editTextAdd and editTextAdd1 are replaced on each addDialog call and read later in onClick;
	 * editTextAdd1 is created only for the password dialog.
	 */
	private AlertDialog dialogAdd;
	private EditText editTextAdd;
	private EditText editTextAdd1;
	private View mView;
	/**
	 * Starts at 0, so the first exit press always passes the 3000 ms test below and shows the
	 * warning toast.
	 */
	private long exitTime = 0;//定义退出时间判断

	/**
	 * This static field is filled once at class load and is shared by every instance; all
	 * login-state checks and saves go through it.
	 */
	public static   MyApplication appContext = (MyApplication) MyApplication.getContext();
	/**
	 * Holds the title of the last dialog that addDialog opened, which onClick compares to pick the
	 * request.
	 */
	private   String type;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.personalcenter_page, container, false);
		// Binding must follow inflation because the binder looks the ids up inside mView.
		ButterKnife.bind(this, mView);
		return mView;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Shows the login prompt, then gets its buttons from UIHelper.CustomView, a static view shared
	 * through UIHelper, rather than from the dialog.
	 */
	public void personcentershowlogin(){
		AlertDialog dialog =UIHelper.myBuilder(getActivity()).show();
		dialog.setCanceledOnTouchOutside(false);
		Button ortherbtnemil = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnemil);
		ortherbtnemil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(getActivity() , LoginActivity.class);
				// Request code 1 is the case onActivityResult handles to refresh the name and
				// avatar once login finishes.
				startActivityForResult(mIntent, 1);
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				dialog.dismiss();
			}
		});
		Button ortherbtnweb = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnweb);
		ortherbtnweb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second button and the cancel icon both reload the header from the stored
				// login info and then close the prompt.
				personcenterloginin();
			dialog.dismiss();
			}
		});
		ImageButton customviewtvimgCancel = (ImageButton) UIHelper.CustomView.findViewById(R.id.customviewtvimgCancel);
		customviewtvimgCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				personcenterloginin();

				dialog.dismiss();
			}
		});
	}
	/**
	 * Updates the name and avatar only when the stored id converts to a nonzero int; an id that
	 * converts to 0 leaves the views as they are.
	 */
	public void personcenterloginin(){
		if (StringUtil.toInt(appContext.getLoginInfo().getId()) !=0) {
			userNameTvPresonal.setText(appContext.getLoginInfo().username);
			ImageLoader.getInstance().displayImage(appContext.getLoginInfo().getFace(), userHeadImgPresonal);
		}
	}
	/**
	 * username and pwd keep the value sent in the latest request, and the response callbacks read
	 * them back.
	 */
	String username;
	String pwd;
	/**
	 * Sets type to the title, then builds a two-field password form when the hint is the
	 * old-password hint, and a single field otherwise. The nickname dialog receives the current
	 * nickname as a hint, so its field starts empty.
	 */
	private Dialog addDialog(String title, String hint) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(title);
		type=title;
		if (hint.equals("输入旧密码")) {
			LinearLayout mLayout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLayout.setOrientation(LinearLayout.VERTICAL);
			AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			editTextAdd = new EditText(getActivity());
			editTextAdd.setSingleLine(true);// 设置单行显示
			editTextAdd.setFocusable(true); // 设置可编辑
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(hint);
			// The old-password field is masked; the new-password field below is given the
			// visible-password variation instead.
			editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			mLayout.addView(editTextAdd, mParams);

			editTextAdd1 = new EditText(getActivity());
			editTextAdd1.setSingleLine(true);// 设置单行显示
			editTextAdd1.setFocusable(true); // 设置可编辑
			editTextAdd1.setSelectAllOnFocus(false);
			editTextAdd1.setHint("请输入新密码");
			editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mLayout.addView(editTextAdd1, mParams);
			builder.setView(mLayout);

		} else {
			editTextAdd = new EditText(getActivity());
			editTextAdd.setSingleLine(true);// 设置单行显示
			editTextAdd.setFocusable(true); // 设置可编辑
			editTextAdd.setSelectAllOnFocus(false);
			editTextAdd.setHint(hint);
			builder.setView(editTextAdd);
		}
		// Both buttons call onClick, which acts only on the positive one; the negative button just
		// closes the dialog.
		builder.setPositiveButton("修改", this);
		builder.setNegativeButton("取消", this);
		dialogAdd = builder.show();
		return dialogAdd;
	}
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (type.equals("修改昵称")) {
				// Concatenating with "" turns the phone value into a String; a null value would
				// become "null".
				ChangeUsername(""+appContext.getLoginInfo().getTelphone(),editTextAdd.getText().toString());
			}
			if (type.equals("修改密码")) {
				// The arguments run old password, phone, new password, which is the order
				// ChangeUserpwd takes them in.
				ChangeUserpwd(editTextAdd.getText().toString(),""+appContext.getLoginInfo().getTelphone(),editTextAdd1.getText().toString());
			}
		}
	}
	/**
	 * Sends the nickname change as a GET, with parameters built by HttpConstants.ChangeNickname.
	 */
	protected void ChangeUsername(String telphone, final String username) {
		this.username=username;
		asyncHttpClient.get(HttpConstants.rename, HttpConstants.ChangeNickname(telphone,username), new AsyncHttpResponseHandler() {
			// 开始执行前
			@Override
			public void onStart() {
				super.onStart();

			}

			// 返回数据
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				// The body is decoded with the platform default charset before Gson parsing.
				String mString = new String(responseBody);
				ResponseData mResponseData = GsonUtil.fromJson(
						mString, ResponseData.class);
				if (mResponseData.getResultcode().equals("200")) {
					// Builds a fresh User that copies the stored id, phone, password and avatar
					// and replaces only the username, so saveLoginInfo persists the new nickname.
					User appLogInfo = new User();
					appLogInfo.setId(appContext.getLoginInfo().getId());
					appLogInfo.setTelphone(appContext.getLoginInfo().getTelphone());
					appLogInfo.setPwd(appContext.getLoginInfo().getPwd());
					appLogInfo.setFace(appContext.getLoginInfo().getFace());
					appLogInfo.setUsername(PersoncenterFragment.this.username);
					appContext.saveLoginInfo(appLogInfo);
					// The save above has already happened, so the change persists even when the
					// view has been unbound or the fragment detached before the response arrived.
					if (userNameTvPresonal == null || getActivity() == null) {
						return;
					}
					userNameTvPresonal.setText(appContext.getLoginInfo().getUsername());
					Toast.makeText(getActivity(),
							mResponseData.getResultmsg(), Toast.LENGTH_SHORT)
							.show();
				} else if (getActivity() != null) {
					Toast.makeText(getActivity(),
							mResponseData.getResultmsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			// 执行结束后
			@Override
			public void onFinish() {
				super.onFinish();
			}

			// 请求失败
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				// getActivity is null once the fragment is detached, and the toast is skipped
				// then.
				if (getActivity() != null) {
					Toast.makeText(getActivity(),
							"提交数据失败", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}
	/**
	 * Sends the password change as a POST; the new password is kept in pwd for the success
	 * callback.
	 */
	protected void ChangeUserpwd(String oldpwd, String telphone, final String newpwd) {
		this.pwd=newpwd;
		asyncHttpClient.post(HttpConstants.ChangePassword, HttpConstants.ChangePassword(oldpwd,telphone,newpwd), new AsyncHttpResponseHandler() {
			// 开始执行前
			@Override
			public void onStart() {
				super.onStart();

			}

			// 返回数据
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				String mString = new String(responseBody);
				ResponseData mResponseData = GsonUtil.fromJson(
						mString, ResponseData.class);
				if (mResponseData.getResultcode().equals("200")) {
					User appLogInfo = new User();
					appLogInfo.setId(appContext.getLoginInfo().getId());
					appLogInfo.setTelphone(appContext.getLoginInfo().getTelphone());
					// Only the password changes; every other field is copied from the stored login
					// info.
					appLogInfo.setPwd(pwd);
					appLogInfo.setFace(appContext.getLoginInfo().getFace());
					appLogInfo.setUsername(appContext.getLoginInfo().getUsername());
					appContext.saveLoginInfo(appLogInfo);
					if (getActivity() != null) {
						Toast.makeText(getActivity(),
								mResponseData.getResultmsg(), Toast.LENGTH_SHORT)
								.show();
					}
				} else if (getActivity() != null) {
					Toast.makeText(getActivity(),
							mResponseData.getResultmsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			// 执行结束后
			@Override
			public void onFinish() {
				super.onFinish();
			}

			// 请求失败
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(),
							"提交数据失败", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind the view fields are null, which is why the nickname callback checks
		// userNameTvPresonal before using it.
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.user_head_img_presonal, R.id.user_name_tv_presonal, R.id.username_id, R.id.user_collect_id, R.id.user_check_id,
			R.id.user_pwd_id, R.id.feedback_id, R.id.tcyy_tv})
	public void onViewClicked(View view) {
		// The same stored-id check gates the avatar, nickname and password actions; the collection
		// and privacy pages open without it.
		switch (view.getId()) {
			case R.id.user_head_img_presonal:
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) !=0) {
					Intent mIntent = new Intent(getActivity() , GridviewHeadPic.class);
					// Request code 1 here too, so coming back OK from the avatar screen also
					// refreshes the header.
					startActivityForResult(mIntent, 1);
					getActivity().overridePendingTransition(
							R.anim.push_left_in,R.anim.push_left_out);
				}else{
					personcentershowlogin();
				}
				break;
			case R.id.user_name_tv_presonal:
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) !=0) {
					addDialog("修改昵称",
							userNameTvPresonal.getText().toString());
				}else{
					personcentershowlogin();
				}
				break;
			// This id behaves exactly like the name text view above.
			case R.id.username_id:
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) !=0) {
					addDialog("修改昵称",
							userNameTvPresonal.getText().toString());
				}else{
					personcentershowlogin();
				}
				break;
			case R.id.user_collect_id:
				Intent mIntent = new Intent(getActivity() , MycollectActivity.class);
				mIntent.putExtra("KEY", "我的收藏");
				startActivity(mIntent);
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				break;
			case R.id.feedback_id:
				Intent privacyIntent = new Intent(getActivity() , WebViewActivity.class);
				privacyIntent.putExtra("link", "http://agreement.example/app/index.php/Index/agreement.html");
				privacyIntent.putExtra("KEY", "隐私政策");
				startActivity(privacyIntent);
				getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				break;
			case R.id.user_pwd_id:
				if (StringUtil.toInt(appContext.getLoginInfo().getId()) !=0) {
					addDialog("修改密码", "输入旧密码");

				}else{
					personcentershowlogin();
				}
				break;
			case R.id.user_check_id:
				// When isCheckUp returns false, the tap does nothing.
				if (appContext.isCheckUp()) {
					UpdateManager.getUpdateManager().checkAppUpdate(getActivity(), true);
				}
				break;
			case R.id.tcyy_tv:

				// Exit needs two presses within 3000 ms. For example, a press at time 10000 with
				// exitTime 0 gives a difference of 10000 > 3000, so the toast shows and exitTime
				// becomes 10000. A press at 12000 gives a difference of 2000, which opens the exit
				// dialog. exitTime is not reset there, so another press before 13000 opens the
				// dialog again.
				if ((System.currentTimeMillis() - exitTime) > 3000) {
					Toast.makeText(getActivity(), "再按一次将离开应用", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					UtanAlertDialog.showExitDialog(getActivity(), appContext);
				}

				break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1 is handled, whether it comes from the login screen or
		// the avatar screen; any other result leaves the header unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					personcenterloginin();
					break;
				default:
					break;
			}
		}
	}
}
