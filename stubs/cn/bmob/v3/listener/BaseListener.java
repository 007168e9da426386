// Part of the Bmob SDK stand-in: onStart/onFinish hooks its listeners share (the stand-in never calls them; the app does).
package cn.bmob.v3.listener;

public abstract class BaseListener {
    public void onStart() {
    }

    public void onFinish() {
    }
}
