package com.talsaro.yoututieapp.model;

/**
 * Base of the models: the callback through which a model's action reports.
 */
public abstract class BaseModel {

    public interface ActionCallback {
        void onStart();

        void onFinish();

        void onSuccess(String result);

        void onFailure(int code, String message);
    }
}
