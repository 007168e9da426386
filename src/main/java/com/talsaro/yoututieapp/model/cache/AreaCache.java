package com.talsaro.yoututieapp.model.cache;

import com.talsaro.yoututieapp.model.bmob.bean.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of each city, kept locally after the first fetch.
 */
public final class AreaCache {

    private static final AreaCache INSTANCE = new AreaCache();

    private AreaCache() {
    }

    public static AreaCache getInstance() {
        return INSTANCE;
    }

    /** The saved areas whose city has the name given. */
    public List<Area> getAreas(String cityName) {
        List<Area> areas = new ArrayList<Area>();
        for (Area area : FileStore.<Area>load("areas")) {
            if (area.getCity() != null && cityName.equals(area.getCity().getName())) {
                areas.add(area);
            }
        }
        return areas;
    }

    public void saveAreas(List<Area> areas) {
        FileStore.save("areas", areas);
    }
}
