/*
 * Base callback whose four result methods do nothing, so subclasses override only the ones they
 * receive.
 */
package com.talsaro.yoututieapp.model;

import java.util.Map;

public class DefaultCallback {

    public void onMapResult(Map<String, Object> result) {

    }

    public void onIntResult(int smsState) {

    }

    public void onBoolResult(boolean result) {

    }

    public void onIntStringResult(int key, String value) {

    }
}
