// Stands in for the Bmob SDK's UpdateListener: the result of updating a row.
package cn.bmob.v3.listener;

public abstract class UpdateListener extends BaseListener {
    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
