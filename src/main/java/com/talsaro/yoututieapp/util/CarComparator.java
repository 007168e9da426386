package com.talsaro.yoututieapp.util;

import com.talsaro.yoututieapp.model.bmob.bean.Car;

import java.util.Comparator;

/**
 * Orders brands by their index letter, then by name, as the letter headers of the list need.
 */
public class CarComparator implements Comparator<Car> {

    @Override
    public int compare(Car first, Car second) {
        int byLetter = first.getLetter().compareTo(second.getLetter());
        return byLetter != 0 ? byLetter : first.getName().compareTo(second.getName());
    }
}
