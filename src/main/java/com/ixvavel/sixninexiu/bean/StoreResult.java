package com.ixvavel.sixninexiu.bean;

/**
 * The store endpoints' answer {"code", "message", "data"} with its data read as T (a list of
 * tabs, goods, cards or VIP levels, the stock, the top-card time periods).
 */
public class StoreResult<T> extends BaseResultInfo {
    private T data;

    public T getData() {
        return data;
    }
}
