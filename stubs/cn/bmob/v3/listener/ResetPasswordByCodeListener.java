// Stands in for the Bmob SDK's ResetPasswordByCodeListener: e is null when the password was reset.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class ResetPasswordByCodeListener {
    public abstract void done(BmobException e);
}
