/*
 * Wraps the Google Drive v3 client for one signed-in account, keeping every file in the hidden
 * per-app appDataFolder space. A lazily created singleton builds the Drive service from the
 * account passed in or, failing that, the last signed-in account, and updateAccount rebuilds it
 * when the account changes. Callers then list, create, update, download, stream or delete files by
 * Drive id, and findNewestFile picks the most recently created match for a name. Every network
 * call runs synchronously through execute(), so callers must stay off the main thread.
 */
package com.lanleno.drivesync;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.lanleno.MainApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class DriveHelper {
    /**
     * Set only by initService and stays null when no account was available; every instance method
     * that calls Drive dereferences it.
     */
    public Drive drive;
    public GoogleSignInAccount account;
    public static volatile DriveHelper instance;

    /**
     * A null argument falls back to the last signed-in account; when both are missing the service
     * is left unbuilt.
     */
    public DriveHelper(GoogleSignInAccount account) {
        Context context = MainApplication.getInstance();
        if (account == null) {
            account = GoogleSignInHelper.getLastSignedInAccount(context);
        }
        if (account != null) {
            initService(account);
        }
    }

    public static DriveHelper getInstance() {
        return getInstance(null);
    }

    /**
     * Double-checked locking on the volatile field: the account argument matters only for the call
     * that first creates the instance, and later calls ignore it.
     */
    public static DriveHelper getInstance(GoogleSignInAccount account) {
        if (instance == null) {
            synchronized (DriveHelper.class) {
                if (instance == null) {
                    instance = new DriveHelper(account);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing matches; among matches the strictly latest creation time wins, so
     * on a tie the first listed file is kept.
     */
    public static File findNewestFile(String filename) throws IOException {
        File file = null;
        List<File> files = getInstance().listFiles(filename);
        if (files.size() > 0) {
            long lastModifiedTime = 0;
            for (File f : files) {
                if (file == null) {
                    // The time-zone shift is in minutes, so a shift of 60 adds 60 * 60000 =
                    // 3,600,000 ms to the epoch value before comparing.
                    lastModifiedTime = f.getCreatedTime().getValue() + f.getCreatedTime().getTimeZoneShift() * 60000;
                    file = f;
                } else {
                    long time = f.getCreatedTime().getValue() + f.getCreatedTime().getTimeZoneShift() * 60000;
                    if (time > lastModifiedTime) {
                        lastModifiedTime = time;
                        file = f;
                    }
                }
            }
        }
        return file;
    }

    /**
     * If an instance exists and holds no account or a different Account object, its service is
     * rebuilt in place; otherwise getInstance creates the singleton with this account or returns
     * the existing one unchanged.
     */
    public static void updateAccount(GoogleSignInAccount account) {
        if (account != null) {
            if (instance != null && (instance.account == null
                    || instance.account.getAccount() != account.getAccount())) {
                instance.initService(account);
            } else {
                getInstance(account);
            }
        }
    }

    public File uploadFile(java.io.File localFile, String mimeType) throws IOException {
        File metadata = new File();
        metadata.setName(localFile.getName());
        // Placing the file under appDataFolder keeps it in the same space that listFiles searches.
        metadata.setParents(Collections.singletonList("appDataFolder"));

        FileContent mediaContent = new FileContent(mimeType, localFile);
        File file = drive.files().create(metadata, mediaContent)
                .setFields("id, name, parents, createdTime, modifiedTime")
                .execute();
        return file;
    }

    public void deleteFile(String fileId) throws IOException {
        drive.files().delete(fileId).execute();
    }

    /**
     * Copies the media stream into the local file in 4096-byte chunks, overwriting it, and closes
     * both streams even if the copy fails.
     */
    public void downloadFile(String fileId, java.io.File localFile) throws IOException {
        InputStream is = drive.files().get(fileId).executeMediaAsInputStream();
        try (FileOutputStream fos = new FileOutputStream(localFile)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Rebuilds the Drive client with an OAuth2 credential limited to the appdata scope for the
     * account's Android Account, replacing any earlier client.
     */
    public final void initService(GoogleSignInAccount account) {
        this.account = account;
        Context context = MainApplication.getInstance();
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE_APPDATA));
        credential.setSelectedAccount(account.getAccount());
        // ExponentialBackOff makes the credential wait longer between retries and give up eventually.
        credential.setBackOff(new ExponentialBackOff());
        drive = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName(context.getPackageName())
                .build();
    }

    /**
     * Unlike downloadFile, the caller owns the returned stream and must close it.
     */
    public InputStream openFileStream(String fileId) throws IOException {
        return drive.files().get(fileId).executeMediaAsInputStream();
    }

    /**
     * Matches by substring within appDataFolder, so a filename also finds longer names that
     * contain it; only the listed fields are filled in on the results.
     */
    public List<File> listFiles(String whereString) throws IOException {
        // escape quotes and backslashes so the name cannot break out of the query literal
        String escaped = whereString == null ? null
                : whereString.replace("\\", "\\\\").replace("'", "\\'");
        String query = "name contains '" + escaped + "'";
        FileList result = drive.files().list()
                .setFields("files(id, name, parents, createdTime, modifiedTime)")
                .setSpaces("appDataFolder")
                .setQ(query)
                .execute();
        return result.getFiles();
    }

    /**
     * Passes null metadata, so only the content is replaced.
     */
    public File updateFile(String fileId, java.io.File content, String mimeType) throws IOException {
        FileContent mediaContent = new FileContent(mimeType, content);
        File file = drive.files().update(fileId, null, mediaContent)
                .setFields("id, name, parents, createdTime, modifiedTime")
                .execute();
        return file;
    }
}
