// Stands in for the Bmob SDK's FindStatisticsListener: aggregate results, an org.json.JSONArray such as [{"_sumMoney": 12}].
package cn.bmob.v3.listener;

public abstract class FindStatisticsListener extends BaseListener {
    public abstract void onSuccess(Object result);

    public abstract void onFailure(int code, String msg);
}
