/*
 * Lets the user edit one text field. The title, the hint and a field code arrive as intent extras,
 * and the code picks the input length limit and, for one code, a numeric input type. The header's
 * save text is wired to EditInfoClickListener.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.UserModel;
import com.talsaro.yoututieapp.model.advert.UserRepository;
import com.talsaro.yoututieapp.util.KeyboardUtils;

public class EditInfoActivity extends BaseActivity{
	EditText  inputBox;

	int fieldCode;
	boolean saved = false;
	private String hintText;
	UserModel infoModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingDialog.setMessage("上传信息中..");
		infoModel = new UserRepository();
		
		// A missing key_int leaves fieldCode at -1, which matches no branch below, so the large
		// default length limit stays.
		String title = getIntent().getStringExtra("key_text");
		hintText = getIntent().getStringExtra("key_text2");
		fieldCode = getIntent().getIntExtra("key_int", -1);
		
		initContentView(new HeadViewHelper()
			.showTitleWithRightText(title, "保存", new EditInfoClickListener(this)), false,false,false, R.layout.activity_info_edit);
		
		// This call must come after hintText is read, because initViews builds the hint from it.
		// It must also come before the filter setup, which needs inputBox to be assigned.
		initViews();
		initListeners();
		
		// The maximum input length depends on which field is being edited
		int maxLen = 999999999;
		if(fieldCode == 259) {
			inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
			maxLen = 11;
		} else if(fieldCode == 261) {
			maxLen = 6;
		} else if(fieldCode == 262) {
			maxLen = 4;
		} 
		else if(fieldCode == 258) {
			maxLen = 12;
		} 
		inputBox.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLen) });
		
		KeyboardUtils.showSoftInput(inputBox, context);
	}

	@Override
	protected void initViews() {
		inputBox = findView(R.id.id_input_box);
		inputBox.setHint("提示: " + hintText);

	}
	
	@Override
	protected void initListeners() {

	}

	

}
