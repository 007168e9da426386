// Stands in for the Bmob SDK's LogInListener: a login that answers with the user (typed by the subclass) or an error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {
    public abstract void done(T user, BmobException e);
}
