/*
 * Callback that receives one result of type T through onCompletion.
 */
package com.tm.giperTm.interfaces;

public interface ApiResponse<T> {
    void onCompletion(T response);
}
