/*
 * Receives the outcome of handleSignInResult: either the signed-in account or the failure
 * exception.
 */
package com.lanleno.drivesync;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface SignInCallback {
    void onSuccess(GoogleSignInAccount googleSignInAccount);
    void onFailure(Exception e);
}
