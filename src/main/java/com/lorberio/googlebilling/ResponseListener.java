package com.lorberio.googlebilling;

import com.android.billingclient.api.j_2;

public interface ResponseListener {

    void onResponse(int code, j_2 billingResult);

    void onResultError(int code);
}
