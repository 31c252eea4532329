/*
 * Receives the outcome of one socket exchange, on the exchange's own thread.
 */
package com.ralbelix.net;

import com.ralbelix.net.config.ResultStatus;

public interface ResponseListener {
    void onResponse(ResultStatus status);
}
