// Stands in for the Bmob SDK's CountListener: the number of rows a query matches.
package cn.bmob.v3.listener;

public abstract class CountListener extends BaseListener {
    public abstract void onSuccess(int count);

    public abstract void onFailure(int code, String msg);
}
