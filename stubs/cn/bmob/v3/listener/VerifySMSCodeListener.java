// Stands in for the Bmob SDK's VerifySMSCodeListener: e is null when the SMS code was right.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class VerifySMSCodeListener {
    public abstract void done(BmobException e);
}
