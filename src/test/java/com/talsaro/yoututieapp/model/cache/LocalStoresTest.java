package com.talsaro.yoututieapp.model.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsaro.yoututieapp.bean.SearchRecordBean;
import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;
import com.talsaro.yoututieapp.model.dao.CarDao;
import com.talsaro.yoututieapp.model.dao.CarSeriesDao;
import com.talsaro.yoututieapp.model.dao.SearchRecordManager;

import java.util.Arrays;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the screens keep locally is read back from the files, filtered as asked. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    private static <T> T bean(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void carsAndSeriesAreFoundByBrandAndName() {
        Car vw = bean("{\"objectId\":\"carVW\",\"name\":\"大众\"}", Car.class);
        CarDao.getInstance().saveCars(Arrays.asList(vw, bean("{\"name\":\"丰田\"}", Car.class)));
        CarSeriesDao.getInstance().saveSeries(Arrays.asList(
                bean("{\"name\":\"朗逸\",\"car\":{\"name\":\"大众\"}}", CarSeries.class),
                bean("{\"name\":\"卡罗拉\",\"car\":{\"name\":\"丰田\"}}", CarSeries.class)));

        assertEquals("carVW", CarDao.getInstance().getCarByBrand("大众").getObjectId());
        assertEquals(2, CarDao.getInstance().getAll().size());
        assertEquals("朗逸", CarSeriesDao.getInstance().queryByBrand("大众").get(0).getName());
        assertEquals("卡罗拉", CarSeriesDao.getInstance().queryByName("罗").get(0).getName());
        assertTrue(CarSeriesDao.getInstance().queryByName("宝").isEmpty());
    }

    @Test
    public void searchHistoryIsKeptPerTypeNewestFirstAndClearedPerType() {
        SearchRecordManager records = SearchRecordManager.getInstance();
        records.addRecord(record("car", "朗逸"));
        records.addRecord(record("merchant", "洗车"));
        records.addRecord(record("car", "卡罗拉"));

        assertEquals("卡罗拉", records.getRecords("car").get(0).getSearchContent());
        assertEquals(2, records.getRecords("car").size());
        records.search("car");
        assertTrue(records.getRecords("car").isEmpty());
        assertEquals("洗车", records.getRecords("merchant").get(0).getSearchContent());
    }

    private static SearchRecordBean record(String type, String text) {
        SearchRecordBean record = new SearchRecordBean();
        record.setType(type);
        record.setSearchContent(text);
        return record;
    }
}
