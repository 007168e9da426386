/*
 * Shows the "me" page: the current user's photo, nickname, car number, money total, days since
 * sign-up and a beat-rate figure, or defaults and a login button when nobody is logged in.
 * initData inflates the layout, looks up the views and then fills them through initViews.
 * initContent wires every click to onClick, which opens the matching screen or LoginActivity.
 * initViews runs again when UserInfoActivity returns the expected result, so profile edits show
 * without reloading the fragment.
 */
package com.talsaro.yoututieapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaro.yoututieapp.AppSettingActivity;
import com.talsaro.yoututieapp.LoginActivity;
import com.talsaro.yoututieapp.MyCarRecordActivity;
import com.talsaro.yoututieapp.MyCouponAcvity;
import com.talsaro.yoututieapp.MyExchangeRecordActivity;
import com.talsaro.yoututieapp.MyMemberKaActivity;
import com.talsaro.yoututieapp.MyMessageActivity;
import com.talsaro.yoututieapp.OliDetailActivity;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.UserInfoActivity;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseFragment;
import com.talsaro.yoututieapp.model.MoneyModel;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.DateUtils;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.RoundImageView;

public class MeFm extends BaseFragment implements OnClickListener {

	private TextView nickName, carNumber;
	private TextView totalOli, useDays;
	private RoundImageView userPhoto;
	private Button loginButton;
	private ImageView redPointView;
	/**
	 * Unlike the other views this field is not private, so other classes in the package can write
	 * to it.
	 */
	TextView beatRate;
	@Override
	public void initData(Bundle savedInstanceState) {
		// The layout has to be inflated here before any findView call below can find its views.
		showStateViews(null, false, false, false, R.layout.fragment_me);
		redPointView = findView(R.id.id_red_point);
		loginButton = findView(R.id.id_btn_go_login);
		totalOli = findView(R.id.id_total_oli);
		useDays = findView(R.id.id_use_day);
		beatRate = findView(R.id.id_beat_rate);
		userPhoto = findView(R.id.id_user_photo);
		nickName = findView(R.id.id_user_nick);
		carNumber = findView(R.id.id_car_number);
		initViews();
		// Runs after initViews; it only resizes containers and does not depend on user data.
		adjustLayoutHeights();
	}

	private void adjustLayoutHeights() {
		// Each height is a design-size value passed through ViewUtils.scale on the H axis, so the
		// blocks keep their proportions across screen heights.
		findView(R.id.id_oli_layout).getLayoutParams().height = ViewUtils.scale(409, ViewUtils.Axis.H);
		findView(R.id.id_me_layout2).getLayoutParams().height = ViewUtils
				.scale(340, ViewUtils.Axis.H);
		findView(R.id.id_me_layout3).getLayoutParams().height = ViewUtils
				.scale(510, ViewUtils.Axis.H);
		findView(R.id.id_me_layout4).getLayoutParams().height = ViewUtils
				.scale(340, ViewUtils.Axis.H);
	}

	/**
	 * Public so it can be re-run after login state or profile data changes; each branch sets every
	 * view it touches, so calling it again overwrites the previous user's values.
	 */
	public void initViews() {

		User user = App.getInstance().getCurrentUser();
		if (user != null) {
			String photo = user.getPhoto();
			userPhoto.setOnClickListener(this);
			ViewUtils.show(nickName, carNumber);
			ViewUtils.hide(loginButton);
			// The hidden button is also made unclickable, so it cannot react while the profile is
			// shown.
			loginButton.setClickable(false);
			int totalMoney = user.getTotalMoney();

			String createDateStr = user.getCreatedAt();

			// Without a photo URL the image keeps whatever the layout or an earlier load put
			// there.
			if (photo != null) {
				ImageLoader.load(userPhoto, user.getPhoto());
			}
			nickName.setText(user.getNickname());
			carNumber.setText(user.getCarNumber());
			totalOli.setText("" + totalMoney);
			Logger.debug("用户创建时间:" + createDateStr);
			try {
				long createdTime = DateUtils.parseToMillis(createDateStr);
				// 86400000 毫秒为一天
				int days = (int) ((System.currentTimeMillis() - createdTime) / 86400000L);
				// A creation time in the future, for example from a wrong device clock, would give
				// a negative count, so it is shown as 0.
				if (days < 0) {
					days = 0;
				}
				useDays.setText("" + days);
			} catch (Exception e) {
				e.printStackTrace();
				useDays.setText("0");
			}
			// The result of this count is delivered asynchronously to BeatRateCountListener.
			MoneyModel.getInstance().countUsersBelow(user.getTotalMoney()
					.intValue(), new BeatRateCountListener(this));
		} else {
			ViewUtils.hide(new View[]{nickName, carNumber});
			ViewUtils.show(loginButton);
			loginButton.setClickable(true);
			// A user who just logged out loses the photo link and sees the layout's defaults again.
			userPhoto.setOnClickListener(null);
			userPhoto.setImageResource(R.drawable.bg_picture_other_default);
			totalOli.setText("0");
			useDays.setText("0");
			beatRate.setText("0");
		}
	}

	@Override
	public void initContent() {

		// The photo's click listener is not set here; initViews adds it only for a logged-in user.
		findView(R.id.id_iv_setting).setOnClickListener(this);
		loginButton.setOnClickListener(this);
		findView(R.id.id_car_record_layout).setOnClickListener(this);
		findView(R.id.id_me_exchange_layout).setOnClickListener(this);
		findView(R.id.id_btn_oli_detail).setOnClickListener(this);
		findView(R.id.id_me_coupon).setOnClickListener(this);
		findView(R.id.id_my_msg_layout).setOnClickListener(this);
		findView(R.id.id_recommend_layout).setOnClickListener(this);
		findView(R.id.id_check_layout).setOnClickListener(this);
		findView(R.id.id_my_member_ka_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Entries that need an account send a logged-out user to LoginActivity; the check and
		// recommend entries only show a not-yet-available toast.
		switch (v.getId()) {
		case R.id.id_user_photo:
			// 257 is the request code onActivityResult matches to refresh the page after the user
			// info screen closes.
			IntentUtils.startActivityForResult(MeFm.this, UserInfoActivity.class, 257);
			break;
		case R.id.id_btn_go_login:
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.id_iv_setting:
			if (App.getInstance().isLogin()) {
				IntentUtils
						.startActivity(getActivity(), AppSettingActivity.class);
			} else {
			IntentUtils.startActivity(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.id_btn_oli_detail:
			if (App.getInstance().isLogin()) {
				IntentUtils.startActivity(getActivity(), OliDetailActivity.class);
			} else {
			IntentUtils.startActivity(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.id_car_record_layout:
			if (App.getInstance().isLogin()) {
				IntentUtils.startActivity(getActivity(), MyCarRecordActivity.class);
			} else {
			IntentUtils.startActivity(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.id_me_exchange_layout:
			if (App.getInstance().isLogin()) {
				IntentUtils.startActivity(getActivity(), MyExchangeRecordActivity.class);
			} else {
			IntentUtils.startActivity(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.id_my_msg_layout:
			if (App.getInstance().isLogin()) {
				IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
			} else {
			IntentUtils.startActivity(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.id_me_coupon:
			if (App.getInstance().isLogin()) {
				IntentUtils.startActivity(getActivity(), MyCouponAcvity.class);
			} else {
			IntentUtils.startActivity(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.id_my_member_ka_layout:
			if (App.getInstance().isLogin()) {
				IntentUtils.startActivity(getActivity(), MyMemberKaActivity.class);
			} else {
			IntentUtils.startActivity(getActivity(), LoginActivity.class);
			}
			break;
		case R.id.id_check_layout:
			ToastUtils.showShort(getContext(), "功能未开放，敬请期待..");
			break;
		case R.id.id_recommend_layout:
			ToastUtils.showShort(getContext(), "功能未开放，敬请期待..");
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request and result pair re-runs initViews; other results leave the page
		// unchanged.
		if (requestCode == 257
				&& resultCode == 513) {
			initViews();
		}
	}
	/**
	 * Only shows the dot; no code in this class hides it again.
	 */
	public void refreshRedPoint() {
		ViewUtils.show(redPointView);
	}

}
