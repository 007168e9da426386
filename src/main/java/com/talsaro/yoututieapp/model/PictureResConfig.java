package com.talsaro.yoututieapp.model;

import com.talsaro.yoututieapp.R;

/**
 * Holds the drawable resources used for an image's placeholder and for its error state. Both start
 * as the same default drawable, and either can be replaced on its own through its setter.
 */
public class PictureResConfig{

    private int defaultImageRes;
    private int errorImageRes;
    
    public PictureResConfig(){
        this.defaultImageRes   = R.drawable.bg_picture_other_default;
        this.errorImageRes     = R.drawable.bg_picture_other_default;
    }
    
    public int getDefaultImageRes() {
        return defaultImageRes;
    }
    public void setDefaultImageRes(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }
    
    public int getErrorImageRes() {
        return errorImageRes;
    }
    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    
    
}
