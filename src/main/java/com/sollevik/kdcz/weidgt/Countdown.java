/*
 * Drives a button through a timed lockout: each tick disables it and shows the whole seconds left,
 * and when the timer finishes it is re-enabled with its plain label and the same blue background.
 */
package com.sollevik.kdcz.weidgt;

import android.os.CountDownTimer;
import android.widget.Button;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.application.MyApplication;

public class Countdown extends CountDownTimer{
	private Button mButton;

	public Countdown(Button mButton, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mButton = mButton;
	}

	@Override
	public void onFinish() {
		setButtonEnable();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		setButtonUnEnable(millisUntilFinished);
	}

	public void setButtonEnable(){
		mButton.setEnabled(true);
		mButton.setText("重新获取");
		mButton.setBackgroundDrawable(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_button_blue));
	}
	
	public void setButtonUnEnable(long time){
		mButton.setEnabled(false);
		// Integer division truncates, so 4999 ms left shows as 4.
		mButton.setText("重新获取(" + time/1000 + ")秒" );
		mButton.setBackgroundDrawable(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_button_blue));
	}

}
