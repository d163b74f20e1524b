package com.jaldara.tw.net;

/**
 * Callback of the WebServiceModel calls that MainActivity makes: the parsed result, or the
 * message to show when the call fails.
 */
public interface OnWebServiceInterface {
    /**
     * The type depends on the call, e.g. a notice String or an OTGCard, and may be null.
     */
    void onSuccess(Object result);

    /**
     * May be empty when neither the server nor the error gave a message.
     */
    void onFailure(String message);
}
