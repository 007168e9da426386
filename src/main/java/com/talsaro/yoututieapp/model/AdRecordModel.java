/*
 * A singleton that runs Bmob queries for a user's ReadADRecord rows. Each method calls the
 * caller's onStart synchronously and builds a BmobQuery that matches pointer fields through inner
 * queries on objectId. The result goes to a relay listener, which forwards it and then calls
 * onFinish. Queries use the application Context from AppConstants.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;

public class AdRecordModel implements AppConstants {
    
    private AdRecordModel() {
    }
    
    /**
     * The holder class is loaded on the first call, and that is when the single instance is
     * created.
     */
    public static AdRecordModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 
     * @param advertisementId
     * @param userId
     * @param listener
     */
    public void queryAdRecord(String advertisementId, String userId, FindListener<ReadADRecord> listener) {
        // Fires on the calling thread before the request is sent.
        listener.onStart();
        
        BmobQuery<ReadADRecord> query = new BmobQuery<>();

        // The inner queries select the _User and Advertisement rows by objectId;
        // addWhereMatchesQuery keeps only records whose pointer field points at one of those rows.
        BmobQuery innerUserQry = new BmobQuery<>();
        innerUserQry.addWhereEqualTo("objectId", userId);

        BmobQuery innerAdvQry = new BmobQuery<>();
        innerAdvQry.addWhereEqualTo("objectId", advertisementId);
        
        query.addWhereMatchesQuery("user", "_User", innerUserQry);
        query.addWhereMatchesQuery("advertisement", "Advertisement", innerAdvQry);
        // Keeps only records that have a detailTicket and returns that object in full rather than
        // as a bare pointer.
        query.addWhereExists("detailTicket");
        query.include("detailTicket");
        
        query.findObjects(CONTEXT, new AdRecordFindRelayListener(this, listener));
    }

    /**
     * 分页查询记录
     * 
     * @param batchNum /跳过的记录数
     * @param batchSize /每页的数量，为0时不分页
     * @param userId /当前用户
     * @param listener
     * @param withTicket 是否包含卡
     */
    public void queryAdRecordPage(int batchNum, int batchSize, String userId, FindListener<ReadADRecord> listener, boolean withTicket) {
        listener.onStart();
        
        BmobQuery<ReadADRecord> query = new BmobQuery<>();

        BmobQuery innerUserQry = new BmobQuery<>();
        innerUserQry.addWhereEqualTo("objectId", userId);
        
        query.addWhereMatchesQuery("user", "_User", innerUserQry);
        
        // With tickets, only records that have a detailTicket are kept, and both the ticket and
        // its parent ticket are fetched. Without tickets, all of the user's records are kept and
        // their advertisement is fetched.
        if(withTicket) {
            query.addWhereExists("detailTicket");
            /**不仅仅要找到次卡 detailTicket ，而且要找到父亲次卡 detailTicket,ticket */
            query.include("detailTicket,detailTicket.ticket");
        } else {
            query.include("advertisement");
        }
        
        /** 设置分页查询参数 */
        if(batchSize != 0){
            // batchNum is a record offset, not a page index: batchNum 20 with batchSize 10 returns
            // records 21 to 30 of the newest-first list. A batchSize of 0 sends neither an offset
            // nor a limit.
            query.setSkip(batchNum);
            query.setLimit(batchSize);
        }
        
        /**按创建时间降序排列 */
        query.order("-createdAt");
        
        query.findObjects(CONTEXT, new AdRecordListRelayListener(this, listener));
    }
    
    /**
     * 静态内部类持有单例：广告记录模型
     */
    static class SingletonHolder {
        private static AdRecordModel INSTANCE = new AdRecordModel();
    }

}
