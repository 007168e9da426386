package com.talsaro.yoututieapp.model;

/**
 * Payment model; its ActionCallback is BaseModel's.
 */
public class PayModel extends BaseModel {
}
