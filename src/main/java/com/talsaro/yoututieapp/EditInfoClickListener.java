/*
 * Saves one profile field from EditInfoActivity. On click it reads the input box and puts the text
 * into a fresh User through the setter chosen by the activity's fieldCode. It then sends that
 * partial user to the info model under the current user's object id, and EditInfoUpdateListener
 * handles progress, the result and closing.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ToastUtils;

class EditInfoClickListener implements View.OnClickListener {

    final EditInfoActivity activity;

    EditInfoClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String input = activity.inputBox.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (StringUtils.isNotEmpty(input)) {
            User user = new User();
            // Only codes 258 to 262 set a field; any other code sends a User with no field set.
            switch (activity.fieldCode) {
                case 258:
                    user.setNickname(input);
                    break;
                case 259:
                    user.setMobilePhoneNumber(input);
                    break;
                case 260:
                    user.setCarNumber(input);
                    break;
                case 261:
                    user.setIdnumber(input);
                    break;
                case 262:
                    user.setVIN(input);
                    break;
            }
            activity.infoModel.updateUser(   user,
                                    App.getInstance().getCurrentUser().getObjectId(),
                                    new EditInfoUpdateListener(this, input));
        } else {
            ToastUtils.showShort(activity.context, "输入不合法");
        }
    }
}
