/*
 * Receives one request's parsed bean, or its error text and code.
 */
package com.example.tata_shop.myhttp;

public interface RequestCallBack<T> {
    void requestSuccess(T bean);

    void requestError(String errorMessage, int code);
}
