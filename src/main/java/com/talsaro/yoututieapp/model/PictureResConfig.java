package com.talsaro.yoututieapp.model;

import com.talsaro.yoututieapp.R;

/**
 * Holds two drawable IDs. Both start as the same default image until set.
 */
public class PictureResConfig{

    private int primaryImageRes;
    private int secondaryImageRes;
    
    public PictureResConfig(){
        this.primaryImageRes   = R.drawable.bg_picture_other_default;
        this.secondaryImageRes = R.drawable.bg_picture_other_default;
    }
    
    public int getPrimaryImageRes() {
        return primaryImageRes;
    }
    public void setPrimaryImageRes(int primaryImageRes) {
        this.primaryImageRes = primaryImageRes;
    }
    
    public int getSecondaryImageRes() {
        return secondaryImageRes;
    }
    public void setSecondaryImageRes(int secondaryImageRes) {
        this.secondaryImageRes = secondaryImageRes;
    }

    
    
}
