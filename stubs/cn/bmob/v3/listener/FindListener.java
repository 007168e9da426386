// Stands in for the Bmob SDK's FindListener: the rows a BmobQuery found.
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> extends BaseListener {
    public abstract void onSuccess(List<T> list);

    public abstract void onError(int code, String msg);
}
