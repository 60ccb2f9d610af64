/*
 * Stand-in for the Google sign-in screen, which belongs to Google Play services and is not on this machine. The
 * play-services-auth library itself runs here: it keeps the signed-in account, reads sign-in results and signs out;
 * only its sign-in intent needs Play services to answer. GoogleSignInHelper.startSignIn sends that intent here: this
 * signs in a local account (LOCAL_ACCOUNT) with the scopes the intent asks for, stores it as the library's signed-in
 * account (as Play services' own sign-in screen does) and returns it as the sign-in result. It shows nothing.
 */
package signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class LocalSignInActivity extends Activity {
    public static final String LOCAL_ACCOUNT = "local.user@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's sign-in intent carries its options as a SignInConfiguration under "config".
        Bundle config = getIntent().getBundleExtra("config");
        SignInConfiguration configuration = config == null ? null : config.getParcelable("config");
        GoogleSignInOptions options = configuration == null ? GoogleSignInOptions.DEFAULT_SIGN_IN : configuration.zba();
        List<Scope> scopes = options.getScopes();
        GoogleSignInAccount account = GoogleSignInAccount.fromAccountAndScopes(new Account(LOCAL_ACCOUNT, "com.google"),
                scopes.get(0), scopes.subList(1, scopes.size()).toArray(new Scope[0]));
        // The library's store of the signed-in account: GoogleSignIn.getLastSignedInAccount reads it, signOut clears it.
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(this).zbe(options, account);
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        finish();
    }
}
