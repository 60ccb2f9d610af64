/*
 * Receives a code with its billing result, or a code alone on error.
 */
package com.lorberio.googlebilling;

import com.android.billingclient.api.BillingResult;

public interface ResponseListener {

    void onResponse(int code, BillingResult billingResult);

    void onResultError(int code);
}
