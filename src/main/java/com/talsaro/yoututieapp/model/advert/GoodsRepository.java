/*
 * Reads Goods from Bmob a page at a time or by objectId; it calls onStart itself and wraps the
 * caller's listener, and the wrappers add onFinish.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.PagedModel;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;

import java.util.Date;

public class GoodsRepository implements PagedModel<Goods> {


    @Override
    public void queryPage(int page, int pageSize, FindListener<Goods> listener) {
        listener.onStart();
        BmobQuery<Goods> query = new BmobQuery<>();
        // page is a row offset here: page 10 with pageSize 10 returns rows 11 to 20.
        query.setSkip(page);
        query.setLimit(pageSize);
        query.addWhereNotEqualTo("isDel", true);
        // Only goods whose endTime is now or later are returned.
        query.addWhereGreaterThanOrEqualTo("endTime", new BmobDate(new Date()));
        query.findObjects(App.getInstance().getContext(), new GoodsFindListener(this,listener));
    }

    @Override
    public void getById(String id, GetListener<Goods> listener) {
        listener.onStart();
        BmobQuery<Goods> query = new BmobQuery<>();
        query.getObject(CONTEXT, id, new GoodsGetListener(this,listener));
    }
}
