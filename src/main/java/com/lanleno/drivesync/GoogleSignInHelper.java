/*
 * Wraps Google Sign-In for access to the Drive app-data scope. startSignIn checks the network and
 * launches the sign-in activity under a request code. The caller's onActivityResult passes that
 * code and the returned Intent to handleSignInResult, which reports the account or the error to a
 * SignInCallback. hasDriveScope and isSignedInWithDrive check the last signed-in account for the
 * drive.appdata scope. requestDrivePermissions asks an existing account for that scope, and
 * showSignOutDialog confirms before signOut. The class keeps no state of its own; startSignIn and
 * signOut build identical sign-in options (email, profile, drive.appdata).
 */
package com.lanleno.drivesync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.analytics.SyncSigninTracker;
import app.dialog.DialogHelper;
import app.intent.StringUtils;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.lanleno.utils.DialogUtils;

import java.util.Set;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import network.DrawBgRemoteSync;

import toast.ToastUtils;

public abstract class GoogleSignInHelper {

    /**
     * Returns null both when no account is cached and when the lookup throws, so callers cannot
     * tell the two cases apart.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                return account;
            }
        } catch (Exception e) {
            // treated as not signed in
        }
        return null;
    }

    /**
     * Only request codes 20011, 20014 and 20015 are handled; for any other code nothing happens
     * and the callback is never called. The result arrives asynchronously through the task
     * listeners, so the callback fires after this method returns. The callback may be null.
     */
    public static void handleSignInResult(int requestCode, Intent data, SignInCallback callback) {
        if (requestCode == 20011) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnSuccessListener(googleSignInAccount -> {
                if (callback != null) {
                    callback.onSuccess(googleSignInAccount);
                }
            }).addOnFailureListener(e -> {
                if (callback != null) {
                    callback.onFailure(e);
                }
            });
        } else if (requestCode == 20014 || requestCode == 20015) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnSuccessListener(googleSignInAccount -> {
                if (callback != null) {
                    callback.onSuccess(googleSignInAccount);
                }
            }).addOnFailureListener(e -> {
                if (callback != null) {
                    callback.onFailure(e);
                }
            });
        }
    }

    /**
     * A null account, or one with a blank email, returns false before any scope is checked.
     * Otherwise the result is true only if one granted scope URI matches drive.appdata exactly.
     */
    public static boolean hasDriveScope(GoogleSignInAccount account) {
        if (account != null && !StringUtils.isBlank(account.getEmail())) {
            Set<Scope> scopes = account.getGrantedScopes();
            for (Scope scope : scopes) {
                if ("https://www.googleapis.com/auth/drive.appdata".equals(scope.getScopeUri())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSignedInWithDrive(Context context) {
        return hasDriveScope(getLastSignedInAccount(context));
    }

    public static void signOut(Context context) {
        // Uses the same options as startSignIn so the client is configured the same way; the task
        // returned by signOut is not waited on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(context, gso);
        client.signOut();
    }

    public static void showSignOutDialog(final Activity activity, final DialogHelper.Callback callback)  {
        DialogUtils.createConfirmDialog(activity)
                .setTitleRes(R.string.common_sign_out)
                .setDescRes(R.string.sign_out_description)
                .setConfirmRes(R.string.common_sign_out)
                .setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog dlg, AdapterViewHolder holder, int which) {
                        // Button 0 is treated as the confirm button and signs out before the
                        // caller is told. Every button, including 0, is forwarded to the caller's
                        // callback.
                        if (which == 0) {
                            signOut(activity);
                        }
                        if (callback != null) {
                            callback.onButtonClicked(dlg, holder, which);
                        }
                    }
                })
                .create();
    }

    /**
     * Requests email, profile and drive.appdata for an already signed-in account; the outcome
     * comes back under rc. handleSignInResult accepts rc values 20014 and 20015. Only rc 20014
     * records the no-drive analytics event.
     */
    public static void requestDrivePermissions(final Activity activity, GoogleSignInAccount googleSignInAccount, int rc) {
        GoogleSignIn.requestPermissions(activity, rc, googleSignInAccount, new Scope("email"), new Scope("profile"),
                new Scope("https://www.googleapis.com/auth/drive.appdata"));
        if (rc == 20014) {
            SyncSigninTracker.trackNoDriveReq();
        }
    }

    /**
     * Returns false without launching anything when the activity is null or the network is down,
     * and true once the sign-in activity is started. Analytics fire only for request code 20011:
     * sign-in start, then either no-network or sign-in request.
     */
    public static boolean startSignIn(final Activity activity, int requestCode) {
        if (requestCode == 20011) {
            SyncSigninTracker.trackSigninStart();
        }
        if (activity == null || !DrawBgRemoteSync.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, R.string.network_error_and_check);
            if (requestCode == 20011) {
                SyncSigninTracker.trackNoNetwork();
            }
            return false;
        }
        if (requestCode == 20011) {
            SyncSigninTracker.trackSigninReq();
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, gso);
        // The result comes back through onActivityResult with this request code, to be passed to
        // handleSignInResult. Google's sign-in screen (Play services) is not here: its stand-in signs in a local account.
        activity.startActivityForResult(client.getSignInIntent().setClass(activity, signin.LocalSignInActivity.class), requestCode);
        return true;
    }

}
