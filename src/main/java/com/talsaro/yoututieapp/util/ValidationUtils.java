package com.talsaro.yoututieapp.util;

import java.util.Collection;

public final class ValidationUtils {

    private ValidationUtils() {
    }

    /** True for a list that exists and holds at least one element. */
    public static boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
