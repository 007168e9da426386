// Stands in for the Bmob SDK's SaveListener: the result of saving a row.
package cn.bmob.v3.listener;

public abstract class SaveListener extends BaseListener {
    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
