// Stands in for the Bmob SDK's GetListener: one row fetched by objectId.
package cn.bmob.v3.listener;

public abstract class GetListener<T> extends BaseListener {
    public abstract void onSuccess(T object);

    public abstract void onFailure(int code, String msg);
}
