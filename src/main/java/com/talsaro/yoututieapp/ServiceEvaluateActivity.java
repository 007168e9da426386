/*
 * Rating page for an order passed under key_bean: the user gives a star rating and a comment, and
 * the submit button only takes clicks once both are present. In ACTION_EVALUATE mode, which is
 * also the default when key_action is absent, the id_pay_succeed_layout section is hidden;
 * ACTION_AFTER_PAY keeps it visible.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

/**
 * 服务评价页面
 */
public class ServiceEvaluateActivity extends BaseActivity {

	public static final int ACTION_AFTER_PAY = 1;
	public static final int ACTION_EVALUATE = 2;
	RatingBar ratingBar;
    EditText commentInput;
    private Button submitButton;
    Order order;
    int action;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		HeadViewHelper headViewHelper = new HeadViewHelper();
        initContentView(headViewHelper.showPlainTitle("服务评价"), false, false, false, R.layout.activity_service_evaluate);

		Bundle bundle = getIntent().getExtras();
		order = (Order) bundle.getSerializable("key_bean");
		action = bundle.getInt("key_action", ACTION_EVALUATE);

        // Sets the message shown by the loading dialog.
        loadingDialog.setMessage("提交数据中.." );

        initViews();
		bindListeners();
    }

	@Override
    protected void initViews() {
		ratingBar = findView(R.id.id_grade);
		commentInput = findView(R.id.id_input_box);
		submitButton = findView(R.id.id_submit);

		// 根据数据初始化页面
		if (action == ACTION_EVALUATE) {
            ViewUtils.hide(findView(R.id.id_pay_succeed_layout));
		}
    }

	@Override
    protected void bindListeners() {
		submitButton.setOnClickListener(new EvaluateSubmitClickListener(this));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        commentInput.addTextChangedListener(new CommentWatcher(this));
        // Called once here so the button starts grey and unclickable before any input.
        updateSubmitState();
    }

	/**
	 * Requires a nonzero rating and a non-empty comment; otherwise the button turns grey and stops
	 * taking clicks.
	 */
	final void updateSubmitState() {
		if (ratingBar.getRating() != 0.0f
				&& StringUtils.isNotEmpty(commentInput.getText().toString())) {
            submitButton.setBackgroundResource(R.color.yellowf0c010);
            submitButton.setClickable(true);
		} else {
            submitButton.setBackgroundResource(R.color.grey938381);
            submitButton.setClickable(false);
		}
	}
}
