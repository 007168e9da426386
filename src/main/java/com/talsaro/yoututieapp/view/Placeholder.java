package com.talsaro.yoututieapp.view;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class Placeholder {

}
