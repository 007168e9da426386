/*
 * Constants shared by the model classes. CONTEXT is read from App when the interface initialises,
 * so App.getInstance() must already be ready.
 */
package com.talsaro.yoututieapp.model;

import android.content.Context;

import com.talsaro.yoututieapp.app.App;

public interface AppConstants {
    public static final Context CONTEXT = App.getInstance().getContext();
    
    public static final String OBJECT_ID              = "objectId";

}
