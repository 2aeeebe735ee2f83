package com.welratia.shoppingguide.model.response;

/**
 * A server answer that carries its content in data.
 */
public class ResponseData<T> {

    private T data;

    public T getData() {
        return data;
    }
}
