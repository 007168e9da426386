package com.talsaro.yoututieapp.model.bmob;

/**
 * What a QueryForwarder queries for; it only holds it.
 */
interface QueryOwner {
}
