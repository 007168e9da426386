package com.talsaro.yoututieapp.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A map that travels as one Serializable extra.
 */
public class SerializableMap implements Serializable {

    private final Map<String, Object> map;

    public SerializableMap(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
