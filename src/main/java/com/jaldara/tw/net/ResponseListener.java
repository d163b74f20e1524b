/*
 * Callback receiving either a typed success value, or a BaseResult with its cause.
 */
package com.jaldara.tw.net;

import com.jaldara.tw.net.result.BaseResult;

public interface ResponseListener<T> {
    void onSuccess(T key);

    void onFailure(BaseResult result, Throwable t);
}
