/*
 * Builds one shared OkHttp/Retrofit client on first use and offers blocking helpers for reading
 * remote config, downloading files and copying streams, files and directories. The constructor
 * gets TLS parameters from getSslSocketFactory, which with no arguments falls back to the platform
 * trust store, then binds ApiService to the root URL from ResourceManager. downloadFile runs its
 * call synchronously and hands the response to retrofitSaveFileInner, which opens the target file
 * and passes it through retrofitSaveToStream into the five-argument copyStream, where the listener
 * gets progress after each buffer. The static close helpers swallow IOException, so cleanup in
 * finally blocks does not replace the result or the exception already in flight.
 */
package com.lorberio.resimpl;

import android.content.Context;
import android.net.Uri;

import com.lorberio.libserverres.ResourceConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.intent.StringUtils;

public class RetrofitHelper {

    private static final int DEFAULT_TIMEOUT = 60; // Second
    private static final int CONNECT_TIMEOUT = 20; // Second
    /**
     * Read buffer of 16384 bytes, used by every copyStream overload that is not given an explicit
     * size.
     */
    public static final int DEFAULT_BUFFER_SIZE = 16 * 1024;

    public static X509TrustManager UnSafeTrustManager = new X509TrustManager() {

        public void checkClientTrusted(X509Certificate[] chain, String authType) {

        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {

        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    };

    /**
     * Assigned once in the constructor and then shared by every caller of the singleton.
     */
    private ApiService mApiService;

    /**
     * volatile is what makes the double-checked locking in getInstance work: other threads cannot
     * see the reference before the constructor has finished.
     */
    private static volatile RetrofitHelper sRetrofitHelper;

    /**
     * The root URL is read only here, so the base URL stays fixed for the life of the singleton.
     * Retrofit rejects a base URL whose path does not end in a slash, and that exception would
     * surface from getInstance.
     */
    private RetrofitHelper() {
        SSLParams sslParams = getSslSocketFactory();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // As a network interceptor this runs only for responses that actually come
                        // from the network. It replaces whatever Cache-Control the server sent
                        // with "no-cache", so any response cache must revalidate before it reuses
                        // an entry.
                        Response originalResponse = chain.proceed(request);
                        CacheControl.Builder cacheBuilder = new CacheControl
                                .Builder()
                                .noCache();
                        return originalResponse.newBuilder()
                                .header("Cache-Control", cacheBuilder.build().toString())
                                .build();
                    }
                })
                .connectionPool(new ConnectionPool(6, 5, TimeUnit.MINUTES))
                ;

        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ResourceManager.getInstance().getRootUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * The first call builds the client under the class lock; every later call returns the same
     * instance without locking.
     */
    public static RetrofitHelper getInstance() {
        if (sRetrofitHelper == null) {
            synchronized (RetrofitHelper.class) {
                if (sRetrofitHelper == null) {
                    sRetrofitHelper = new RetrofitHelper();
                }
            }
        }
        return sRetrofitHelper;
    }

    /**
     * Returns the first X509TrustManager in the array, or null when the array has none.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    // Platform default trust manager, validating against the system CA store
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return chooseTrustManager(trustManagerFactory.getTrustManagers());
        } catch (Exception e) {
            // Any failure here is treated as an unrecoverable platform problem rather than a
            // checked error.
            throw new AssertionError(e);
        }
    }

    /**
     * 为OkHttp添加https支持
     *
     * @return SSLParams
     */
    public static SSLParams getSslSocketFactory() {
        // With no certificates the varargs array is empty, so prepareTrustManager returns null.
        // prepareKeyManager also returns null, so there is no client certificate and the system
        // trust manager is used.
        return getSslSocketFactoryBase(null, null, null);
    }

    /**
     * Trust manager precedence: an explicit trustManager wins, then one built from certificates,
     * then the system store. If certificate parsing fails, prepareTrustManager returns null and
     * the system store is used instead.
     */
    private static SSLParams getSslSocketFactoryBase(X509TrustManager trustManager, InputStream bksFile, String password, InputStream... certificates) {
        SSLParams sslParams = new SSLParams();
        try {
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            X509TrustManager defaultTrustManager;
            if (trustManager != null) {
                defaultTrustManager = trustManager;
            } else {
                if (trustManagers != null) {
                    defaultTrustManager = chooseTrustManager(trustManagers);
                } else {
                    defaultTrustManager = systemTrustManager();
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key manager array means no client authentication, and a null SecureRandom
            // lets the provider pick its default source.
            sslContext.init(keyManagers, new TrustManager[]{defaultTrustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = defaultTrustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null unless both the stream and the password are given. Load or init failures are
     * printed and also give null, which leaves the connection without a client certificate.
     */
    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        try {
            if (bksFile == null || password == null) {
                return null;
            }

            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads each stream as an X.509 certificate into an empty in-memory keystore, under the
     * aliases "0", "1" and so on in argument order. Each stream is closed once it has been parsed.
     */
    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the socket factory together with the trust manager it was built from, because OkHttp's
     * sslSocketFactory(factory, trustManager) needs both.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public boolean downloadFile(String url, File file, RetrofitListener listener) throws IOException {
        return downloadFile(url, file, null, listener);
    }

    /**
     * Runs synchronously on the calling thread, so Android will not allow it on the main thread.
     * If execute throws, the IOException propagates and onFinish is never called. When doneFile is
     * given, the download counts as done only if saving succeeded and file was renamed to
     * doneFile, so the existence of doneFile marks a complete download.
     */
    public boolean downloadFile(String url, File file, File doneFile, RetrofitListener listener) throws IOException {
        if (listener != null) {
            listener.onStart(url);
        }
        retrofit2.Response<ResponseBody> res = mApiService.downloadFile(url).execute();
        boolean isDone = retrofitSaveFileInner(res, file, listener);
        // A successful response has no error body, so err starts empty on success.
        String err = getErrMsg(res);
        if (doneFile != null) {
            if (isDone && file.exists()) {
                isDone = file.renameTo(doneFile);
                // Example: the save succeeds but the rename fails, so the method returns false and
                // the listener gets "rename fail".
                err = isDone ? "" : "rename fail";
            } else {
                isDone = false;
            }
        }
        if (listener != null) {
            listener.onFinish(url, isDone, err);
        }
        return isDone;
    }

    /**
     * Reads the whole error body as text, which consumes it. A read failure yields an empty
     * string.
     */
    private static String getErrMsg(retrofit2.Response<ResponseBody> res) {
        String err = "";
        ResponseBody errBody = res.errorBody();
        if (errBody != null) {
            try {
                err = errBody.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return err;
    }

    /**
     * A non-2xx response returns false without touching the file. FileOutputStream truncates an
     * existing file, and an exception partway through returns false with the file partly written.
     */
    public static boolean retrofitSaveFileInner(retrofit2.Response<ResponseBody> res, File file, RetrofitListener listener) {
        FileOutputStream fos = null;
        try {
            if (res.isSuccessful()) {
                if(!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                retrofitSaveToStream(res, fos, listener);
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCloseables(fos);
        }
        return false;
    }

    public static void retrofitSaveToStream(retrofit2.Response<ResponseBody> res, OutputStream stream, RetrofitListener listener) throws IOException {
        InputStream inputStream = null;
        try {
            if (res.isSuccessful()) {
                ResponseBody body = res.body();
                if(body != null) {
                    inputStream = body.byteStream();
                    // available() counts only the bytes readable without blocking. It becomes the
                    // progress total when the server gives no Content-Length (contentLength is
                    // -1).
                    int available = inputStream.available();
                    long contentLength = body.contentLength();
                    copyStream(inputStream, stream, contentLength == -1? available : contentLength, listener);
                }
            }
        }finally {
            // Only the body stream is closed here; the caller still owns the output stream.
            closeCloseables(inputStream);
        }
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public ResourceConfig readRemoteConfig() throws IOException {
        retrofit2.Response<ResourceConfig> res = mApiService.readRemoteConfig().execute();
        // Gson-parsed body. Retrofit gives null for a non-2xx response.
        return res.body();
    }

    /**
     * A blank URL or an HTTP 403 returns null. Any other non-2xx response throws IOException("HTTP
     * <code>"), after the error body has been closed to release the connection.
     */
    public String readRemoteConfigJson(String cfgUrl) throws IOException {
        if(StringUtils.isBlank(cfgUrl)) {
            return null;
        }
        retrofit2.Response<ResponseBody> res = mApiService.readRemoteJson(cfgUrl).execute();
        if(!res.isSuccessful()) {
            closeCloseable(res.errorBody());
            if(res.code() == 403) {
                return null;
            }
            throw new IOException("HTTP " + res.code());
        }
        // string() reads the entire body into memory and closes it.
        return res.body().string();
    }

    /**
     * Here size is the buffer length, not the total. The total is passed as 0 and no listener is
     * used.
     */
    public static void copyStream(InputStream input, OutputStream output, int size) throws IOException {
        copyStream(input, output, size, 0, null);
    }

    /**
     * allSize is used only as the maximum in progress reports; it does not limit how much is
     * copied.
     */
    public static void copyStream(InputStream input, OutputStream output, long allSize, RetrofitListener listener) throws IOException {
        copyStream(input, output, DEFAULT_BUFFER_SIZE, allSize, listener);
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        copyStream(input, output, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Exceptions propagate rather than becoming false, so the method only ever returns true. Both
     * streams are closed in finally, output first.
     */
    public static boolean copyUriToFile(Context context, Uri uri, File dstFile) throws IOException {
        InputStream input = null;
        FileOutputStream output = null;
        try {
            if(!dstFile.exists()) {
                dstFile.createNewFile();
            }
            input = context.getContentResolver().openInputStream(uri);
            output = new FileOutputStream(dstFile);
            RetrofitHelper.copyStream(input, output);
            return true;
        } finally {
            closeCloseable(output);
            closeCloseable(input);
        }
    }

    /**
     * A read may return fewer bytes than the buffer holds, so exactly number bytes are written
     * each time. Example: 40000 bytes with a 16384 buffer usually reports 16384, 32768 and then
     * 40000. The output is flushed but not closed.
     */
    public static void copyStream(InputStream input, OutputStream output, int size, long allSize, RetrofitListener listener) throws IOException {
        byte[] buffer = new byte[size];
        int number;
        long total = 0;
        while (-1 != (number = input.read(buffer))) {
            output.write(buffer, 0, number);
            total += number;
            if (listener != null) {
                listener.onProgress(listener.getUrl(), total, allSize);
            }
        }
        output.flush();
    }

    public static boolean copyFile(File sourceFile, File dstFile) {
        // Returns false for a null, missing or non-regular source. Any I/O exception also gives
        // false, and an existing dstFile is overwritten.
        if (sourceFile == null || !sourceFile.isFile() || !sourceFile.exists()) return false;
        FileInputStream fileInputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!dstFile.exists()) {
                dstFile.createNewFile();
            }
            fileInputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(dstFile);
            copyStream(fileInputStream, outputStream);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeCloseable(outputStream);
            closeCloseable(fileInputStream);
        }
    }

    /**
     * Recursive copy. An empty or unlistable source returns true without creating dstDir. The
     * first failing entry stops the copy and returns false, leaving what was already copied in
     * place.
     */
    public static boolean copyDir(File sourceDir, File dstDir) {
        if (sourceDir == null || !sourceDir.exists()) {
            return false;
        }
        File[] files = sourceDir.listFiles();
        if (files == null || files.length <= 0) {
            return true;
        }
        if (!dstDir.exists()) {
            dstDir.mkdirs();
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!copyDir(file, new File(dstDir, file.getName()))){
                    return false;
                }
            } else {
                if (!copyFile(file, new File(dstDir, file.getName()))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The boolean result is discarded.
     */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /**
     * A missing file counts as already deleted. Directories are emptied depth-first before they
     * are deleted themselves, and the first failure stops the walk. If listFiles returns null, the
     * method returns true and the directory itself is left in place.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return file.delete();
        }
        File[] files = file.listFiles();
        if (files == null) {
            return true;
        }
        for (File f : files) {
            if (!deleteFile(f)){
                return false;
            }
        }
        return file.delete();
    }

    /**
     * A null or empty argument list does nothing. Each item is closed on its own, so one failure
     * does not skip the rest.
     */
    public static void closeCloseables(Closeable ...cs) {
        if (cs  == null || cs.length <= 0) return;
        for (Closeable c : cs) {
            closeCloseable(c);
        }
    }

    /**
     * Null is ignored and IOException from close is swallowed.
     */
    public static void closeCloseable(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ioe) {
            }
        }
    }
}
