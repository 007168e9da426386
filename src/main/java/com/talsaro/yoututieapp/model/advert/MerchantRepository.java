/*
 * Builds Bmob queries for merchants: nearby by geo point, paged lists filtered by area, service
 * and sort key, and keyword search. Keyword search first needs a service whose name contains the
 * keyword. It takes the service list from the cache when the cache holds one, otherwise through
 * ServiceFetcher and ServiceQueryListener, which call back into findServiceIdByName and
 * queryMerchantsByService and cache the fetched list. Filtered page results reach the caller
 * through MerchantQueryListener, which adds onFinish after the result.
 */
package com.talsaro.yoututieapp.model.advert;

import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobGeoPoint;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.ServiceModel;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.model.cache.CacheManager;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantRepository implements ServiceModel<Merchant> {

    /**
     * Sorts by distance from current on the location field, pages by skip and limit, and includes
     * the type pointer so each merchant comes back with it filled.
     */
    @Override public void queryNearby(int skip, int limit, BmobGeoPoint current, FindListener<Merchant> listener) {
        BmobQuery<Merchant> query=new BmobQuery<>();
        query.addWhereNear("location",current);
        query.setLimit(limit);
        query.setSkip(skip);
        query.include("type");
        query.findObjects(App.getInstance().getContext(), listener);
    }

    @Override public void queryByKey(String filterKey, FindListener<Merchant> listener) {
        //首先，判断缓存中是否有Service信息。
        List<ServiceInfo> list= CacheManager.getInstance().getServices();
        // On a cache hit, the keyword is matched against cached services and the search runs at
        // once; the return stops the network service fetch from also running.
        if(ValidationUtils.isNotEmpty(list)){
            String objectId=findServiceIdByName(list,filterKey);
            queryMerchantsByService(filterKey,objectId,listener);
            return;
        }

        //如果不存在，则查询一次服务，再从查询结果中查找并写入缓存。
        new ServiceFetcher().query(new ServiceQueryListener(this,filterKey,listener));
    }

    @Override
    public void queryMerchants(int skip, int limit, Area area, ServiceInfo filterService,
                               String sortKey, FindListener<Merchant> listener) {
        Logger.debug("findMerchantByFilter:area:" + ((area == null) ? "null" : area.getName()) + "====serviceInfo:" + ((filterService == null) ? "null" : filterService.getName())
                + "=====filterKey:" + sortKey);

        // onStart is called before the query is built; the matching onFinish comes later from
        // MerchantQueryListener on success or error.
        listener.onStart();
        BmobQuery<Merchant> merchantQuery = new BmobQuery<>();
        merchantQuery.include("type");
        merchantQuery.setSkip(skip);
        merchantQuery.setLimit(limit);

        // Matches merchants whose area pointer refers to the Area row with the same objectId,
        // through an inner query.
        if (area != null) {
            BmobQuery<Area> areaQuery = new BmobQuery<>();
            areaQuery.addWhereEqualTo("objectId", area.getObjectId());
            merchantQuery.addWhereMatchesQuery("area", "Area", areaQuery);
        }

        // Keeps merchants whose services array holds the chosen service's objectId.
        if (filterService != null) {
            merchantQuery.addWhereContainedIn("services", Arrays.asList(filterService.getObjectId()));
        }

        // sortKey must be non-null because equals is called on it. Only this exact label switches
        // to nearest-first; any other value takes the else branch.
        if (sortKey.equals("距离最近的")) {
            // The first two entries of the app's stored location become the geo point, passed in
            // that order.
            Double[] listLatLong = App.getInstance().getLocation();
            final BmobGeoPoint currentPoint = new BmobGeoPoint(listLatLong[0], listLatLong[1]);
            merchantQuery.addWhereNear("location", currentPoint);
        } else {
            //默认根据"star降序排列"
            merchantQuery.order("-star");
        }
        merchantQuery.findObjects(CONTEXT,new MerchantQueryListener(this,listener));

    }

    /**
     * Returns the objectId of the first service in list order whose name contains name, or null if
     * none does. For example, with services named "car wash" then "car repair" and name "car", the
     * "car wash" id is returned.
     */
    public String findServiceIdByName(List<ServiceInfo> list, String name) {
        for (ServiceInfo serviceInfo : list) {
            if (serviceInfo.getName().contains(name)) {
                return serviceInfo.getObjectId();
            }
        }
        return null;
    }

    public void queryMerchantsByService(String filterKey,  String objectId,FindListener<Merchant> listener){
        // When no service matched, a fixed literal takes the place of the id, so the service
        // clause is still built from a string.
        String innerService=TextUtils.isEmpty(objectId)?"%$%$%!@#&*)(":objectId;
        final BmobQuery<Merchant> serviceQuery=new BmobQuery<>();
        serviceQuery.addWhereContainedIn("services",Arrays.asList(innerService));
        final BmobQuery<Merchant> nameQuery=new BmobQuery<>();
        nameQuery.addWhereContains("name",filterKey);
        final List<BmobQuery<Merchant>> queryList=new ArrayList<>();
        queryList.add(serviceQuery);
        queryList.add(nameQuery);
        final BmobQuery<Merchant> merchantQuery = new BmobQuery<>();
        // Either clause is enough: a merchant is returned if its services hold the id or its name
        // contains filterKey. No skip or limit is set, and no onStart is called here.
        merchantQuery.or(queryList);
        merchantQuery.include("type");
        merchantQuery.findObjects(CONTEXT, listener);
    }

}
