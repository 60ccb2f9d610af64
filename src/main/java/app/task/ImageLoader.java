/*
 * Turns drawable names, bundled material assets, files, content URIs and remote URLs into Bitmaps
 * for display, trying local sources before the network. Each decoder first reads only the image
 * bounds, picks a power-of-two sample size from the screen's longer side, then decodes the pixels.
 * The wrapping methods retry at half and then quarter size when memory runs out. Asset, file and
 * URI results are shared through one process-wide LRU cache held by the singleton, keyed by path
 * or URI string and sized in kilobytes. Remote images go through Glide, either straight into an
 * ImageView or to a listener.
 */
package app.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import app.act.ActManager;
import app.analytics.AnalyticsTracker;
import app.habit.HabitDataManager;
import app.intent.AppLog;
import app.intent.StringUtils;

import com.lorberio.resimpl.ResourceManager;
import com.bumptech.glide.Glide;
import com.lanleno.MainApplication;
import com.lanleno.utils.BitmapUtils;
import com.lanleno.utils.ExifUtils;
import com.lanleno.utils.FileUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import assets.AssetChecker;
import toast.ToastUtils;

/**
 * 图片加载工具
 */
public class ImageLoader {
    public final int maxWidth = 1080;
    /**
     * volatile lets the unlocked first check in getInstance() see only a fully built loader.
     */
    public static volatile ImageLoader instance;
    /**
     * Shared by every cached load through getInstance(). Keys are asset paths, file paths or URI
     * strings, and values are Bitmaps. The budget and each entry's size are both counted in
     * kilobytes.
     */
    public final  LruCache memoryCache;

    public ImageLoader() {
        // 计算可用内存的1/8作为LruCache的可用范围
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory()/ 1024);
        // maxMemory is in bytes, so cacheSize is in KB. For a 256 MB heap, 262144 KB / 8 = 32768
        // KB of bitmaps stay cached before the least recently used ones are dropped.
        final int cacheMaxSize = cacheSize / 8;

        // 构造实例
        memoryCache = new LruCache(cacheMaxSize) {

            // getByteCount is width × height × bytes per pixel. A 1080x1920 ARGB_8888 bitmap
            // counts 8294400 / 1024 = 8100 KB.
            public int bitmapSizeKb(String key, Bitmap bitmap) {
                // 大多数的Bitmap会返回这个的byteCount
                return bitmap.getByteCount() / 1024;
            }

            // LruCache compares the sum of sizeOf results against its capacity, so this must
            // report the same KB unit as cacheMaxSize. Without the override each entry would count
            // as 1, and the cache would count entries instead of kilobytes.
            @Override
            public int sizeOf(Object key, Object value) {
                return bitmapSizeKb((String)key, (Bitmap)value);
            }
        };
    }

    public static ImageLoader getInstance() {
        // Double-checked: the lock is taken only while no instance exists. The second check stops
        // two threads that both passed the first from building two caches.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载素材资源
     *
     * @param context  上下文
     * @param resName 资源名称
     */
    public static Bitmap loadMaterialBitmap(Context context, String resName) {
        // Blank names return null without consulting the asset index. The .webp variant wins when
        // both a .webp and a .png exist.
        if (!StringUtils.isBlank(resName)) {
            if (AssetChecker.getInstance().contains(resName + ".webp")) {
                // Cached under the full asset path, so a later load of the same name returns the
                // same Bitmap object.
                return getInstance().loadAssetCached(context, "material" + File.separator + resName + ".webp");
            } else if (AssetChecker.getInstance().contains(resName + ".png")) {
                return getInstance().loadAssetCached(context, "material" + File.separator + resName + ".png");
            }
        }
        return null;
    }

    /**
     * 加载系统资源
     *
     * @param context  上下文
     * @param resName 资源名称
     */
    public static Bitmap loadResourceBitmap(Context context,String resName) {
        if (!StringUtils.isBlank(resName)) {
            // getIdentifier returns 0 when no drawable of that name exists in this package, and
            // the lookup then moves on to the bundled material assets.
            int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            if (resId != 0) {
                return getInstance().loadResource(context, resId);
            } else {
                return loadMaterialBitmap(context, resName);
            }
        }
        return null;
    }

    /**
     * 通知加载结果
     *
     * @param bitmap 图片
     * @param bitmapTarget 回调处理
     */
    public static void notifyResult(Bitmap bitmap, RequestListener<Bitmap> bitmapTarget) {
        if (bitmapTarget != null) {
            if (bitmap != null) {
                // Glide's model, target and data source are passed as null and isFirstResource as
                // true, so listeners given to this method must not rely on those arguments. The
                // listener's boolean return values are ignored.
                bitmapTarget.onResourceReady(bitmap, null, null, null, true);
            } else {
                bitmapTarget.onLoadFailed(null, null, null, true);
            }
        }
    }
    /**
     * 显示 URL 图片
     *
     * @param context  上下文
     * @param resName 资源名
     * @param iconFile 图标文件
     * @param remoteUrl 远程图标地址
     * @param imageView 视图
     * @param options 参数（可为空）
     */
    public boolean displayImageUrl(Context context, String resName, File iconFile, String remoteUrl, ImageView imageView,
                                   RequestOptions options) {
        // Passes a null URI, so the local lookup skips its URI step.
        return displayImage(context, resName, iconFile, null, remoteUrl, imageView, options);
    }

    /**
     * 显示 URL 图片
     *
     * @param context  上下文
     * @param resName 本地资源名
     * @param iconFile 图标文件
     * @param iconUri URI图标
     * @param remoteUrl 远程图标地址
     * @param imageView 视图
     * @param options 参数（可为空）
     * @return 是否发起了远程图片加载
     */
    public boolean displayImage(Context context, String resName, File iconFile, Uri iconUri, String remoteUrl, ImageView imageView,
                                RequestOptions options) {
        // 加载本地图片，成功时不再加载远程图片
        if (setImageFromSources(context, resName, iconFile, iconUri, imageView)) {
            // A local image was set. false tells the caller no network request was started, the
            // same answer given when nothing could be shown at all.
            return false;
        }

        // 加载远程图片
        if (!StringUtils.isBlank(remoteUrl)) {
            // When the caller passes no options, a new RequestOptions with DiskCacheStrategy.DATA is used.
            if (options == null) {
                // DATA keeps the downloaded original bytes on disk. Options supplied by the caller
                // are used as given, without this strategy added.
                options = new RequestOptions();
                options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
            }
            // Bound to the application instead of the passed context, so the request follows the
            // application's lifecycle rather than an activity's.
            Glide.with(MainApplication.getInstance())
                    .applyDefaultRequestOptions(options)
                    .asDrawable()
                    .load(remoteUrl)
                    .into(imageView);
            return true;
        }

        return false;
    }

    /**
     * 从本地资源读取图片
     *
     * @param context  上下文
     * @param resName 资源名
     * @param iconFile 图标文件
     * @param iconUri  图标URI
     * @param imageView 视图
     * @return 加载成功标记
     */
    public final boolean setImageFromSources(Context context, String resName, File iconFile, Uri iconUri, ImageView imageView) {
        // Step order sets priority: drawable resource, then file, then URI, then material .webp,
        // then .png. The method returns true as soon as a source exists, even if decoding it
        // yields a null bitmap.
        int resId = 0;
        if (!StringUtils.isBlank(resName)) {
            resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        }
        if (resId != 0) {
            // 读取系统图标
            imageView.setImageResource(resId);
            return true;
        } else if (iconFile != null && iconFile.exists()) {
            // 读取本地文件
            Bitmap bitmap = loadFile(context, iconFile.getAbsolutePath(), true);
            imageView.setImageBitmap(bitmap);
            return true;
        } else if (iconUri != null) {
            // 读取URI
            Bitmap bitmap = loadUri(context, iconUri, true);
            imageView.setImageBitmap(bitmap);
            return true;
        } else if (AssetChecker.getInstance().exists("material", resName + ".webp")) {
            // 读取本地资源
            Bitmap bitmap = loadAssetCached(context, "material" + File.separator + resName + ".webp");
            imageView.setImageBitmap(bitmap);
            return true;
        } else if (AssetChecker.getInstance().exists("material", resName + ".png")) {
            // 读取本地资源
            Bitmap bitmap = loadAssetCached(context, "material" + File.separator + resName + ".png");
            imageView.setImageBitmap(bitmap);
            return true;
        }

        return false;
    }

    /**
     * 从本地 asset 文件读取图片
     *
     * @param context 上下文
     * @param assetPath 文件路径
     * @param targetSize 图片要显示的尺寸
     * @param useCache   是否使用内存缓存
     */
    public Bitmap decodeAsset(Context context, String assetPath, int targetSize, boolean useCache) {
        // A null context or blank path returns null before the cache is read.
        if(context == null || StringUtils.isBlank(assetPath)) {
            return null;
        }

        // 读取缓存
        if (useCache) {
            // The key is the asset path exactly as given, so a request for the same path with a
            // different targetSize still returns the first cached copy.
            Bitmap bitmap = getInstance().getCached(assetPath);
            // A recycled bitmap left in the cache counts as a miss and is replaced by a fresh
            // decode below.
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }

        AssetManager assetManager = context.getAssets();

        InputStream inputStream = null;
        try {
            // A missing asset makes open() throw; the trace is printed and the null check below
            // returns null.
            inputStream = assetManager.open(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(inputStream == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            // 首先尝试读取目标尺寸
            bitmap = decodeStream(inputStream,targetSize);
        } catch (OutOfMemoryError e) {
            // Each OOM is logged with the original targetSize, and the stream is rewound before
            // each retry because the failed decode already read from it. With targetSize 2400 the
            // retries use 1200 and then 600. An OOM on the third attempt is not caught here and
            // reaches the caller.
            AnalyticsTracker.getInstance().logEvent("oom_decode_1_" + targetSize);
            try {
                // 缩小到一半重试
                resetQuietly(inputStream);
                bitmap = decodeStream(inputStream,targetSize/2);
            } catch (OutOfMemoryError e2) {
                AnalyticsTracker.getInstance().logEvent("oom_decode_2_" + targetSize);
                // 缩小到1/4重试
                resetQuietly(inputStream);
                bitmap = decodeStream(inputStream,targetSize/4);
            }
        } catch (Exception e) {
            // Any other exception from the first decode yields null. The finally block closes the
            // stream on every path.
            bitmap = null;
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        // 设置缓存
        if (bitmap != null && !bitmap.isRecycled() && useCache) {
            // Only live, non-null bitmaps are stored, as LruCache.put rejects a null value.
            getInstance().putCached(assetPath, bitmap);
        }
        return bitmap;
    }

    /**
     * 从本地 asset 文件读取图片（带内存缓存）
     *
     * @param context 上下文
     * @param assetPath 文件路径
     */
    public Bitmap loadAssetCached(Context context, String assetPath) {
        // Screen-sized decode with caching on; the material-asset loaders in this class all go
        // through here.
        return loadAsset(context, assetPath, true);
    }

    /**
     * 从本地 asset 文件读取图片
     *
     * @param context 上下文
     * @param assetPath 文件路径
     * @param useCache   是否使用内存缓存
     */
    public Bitmap loadAsset(Context context, String assetPath,boolean useCache) {
        int targetSize = getTargetSize(context);

        return decodeAsset(context,assetPath, targetSize, useCache);
    }

    /**
     * 从资源ID读取，支持约束的图片大小
     */
    public final Bitmap decodeResourceSampled(Resources resource, int resId, int targetSize) {
        if (resource == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth/outHeight without allocating pixels, so the sample
        // size is chosen before any large allocation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resource, resId, options);

        int width = options.outWidth;
        int height = options.outHeight;
        // Zero or negative bounds mean the bounds pass could not read the resource as a bitmap.
        if (width <= 0 || height <= 0) {
            // 图片读取失败
            return null;
        }

        // 计算采样大小，保证宽高不高于限制
        int inSampleSize = 1;
        // A zero or negative target keeps inSampleSize at 1 and decodes at full size. The retries
        // can produce such a target, e.g. 3/4 becomes 0.
        if(targetSize > 0) {
            // Halves only while a half would still exceed the limit, so the result stays under
            // twice targetSize. With 4000x3000 and targetSize 1080: 2000 > 1080 gives 2000x1500
            // and sample 2; then 1000 and 750 are both within the limit, so sampling stops at
            // inSampleSize 2.
            while (width / 2 > targetSize || height / 2 > targetSize) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }
        }

        // 使用计算的采样大小，读取图片文件
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // decodeResource may also scale for screen density, so the final size can differ from the
        // sampled one.
        return BitmapFactory.decodeResource(resource,resId,options);
    }
    /**
     * 计算图片压缩参数
     *
     * @param inputStream 图片文件输入流
     * @param targetSize 图片大小
     */
    public static BitmapFactory.Options computeSampleOptions(InputStream inputStream, int targetSize) {
        // Reads only the bounds and returns options ready for a pixel decode. This pass consumes
        // the stream, so decodeUri opens a second stream rather than reusing this one.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Rect rect = new Rect();
        BitmapFactory.decodeStream(inputStream, rect, options);

        int width = options.outWidth;
        int height = options.outHeight;
        // Null means the bounds could not be read, which decodeUri treats as failure.
        if (width <= 0 || height <= 0) {
            // 图片读取失败
            return null;
        }

        // 计算采样大小，保证宽高不高于限制
        int inSampleSize = 1;
        if(targetSize > 0) {
            // Same halving rule as decodeResourceSampled; the worked example there applies here
            // too.
            while (width / 2 > targetSize || height / 2 > targetSize) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }
        }

        // Switched back so a decode using these options returns pixels rather than bounds only.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return options;
    }
    /**
     * 从uri读取，支持约束的图片大小
     */
    public final Bitmap decodeUri(Uri uri, int targetSize) {
        // options stays null when opening the URI throws or the bounds cannot be read. The method
        // then returns null before the second open.
        BitmapFactory.Options options = null;

        InputStream inputStream = null;
        try {
            inputStream = MainApplication.getInstance().getContentResolver().openInputStream(uri);

            options = computeSampleOptions(inputStream, targetSize);
        } catch (Exception e) {
            AppLog.infoTagged("decodeBitmap", "exception = " + e);
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        if(options == null) {
            return null;
        }
        try {
            // Reopened because the bounds pass consumed the first stream, which the finally above
            // has closed.
            inputStream = MainApplication.getInstance().getContentResolver().openInputStream(uri);
            Rect rect = new Rect();
            Bitmap bitmap =  BitmapFactory.decodeStream(inputStream, rect, options);
            try {
                // The EXIF rotation is read separately from the URI after decoding; BitmapFactory
                // returns the pixels unrotated.
                int degree = ExifUtils.getUriRotation(uri);
                if (degree != 0) {
                    // 如果有旋转，旋转图片
                    Bitmap rotBitmap = BitmapUtils.rotate(bitmap, degree);
                    // The original is recycled only when rotate produced a different bitmap, so
                    // the returned one is never a recycled object.
                    if (rotBitmap != bitmap) {
                        BitmapUtils.recycle(bitmap);
                    }
                    return rotBitmap;
                }
            } catch (Exception e) {
                // 旋转失败时返回未旋转的图片
            }
            // Reached when there is no rotation, or when reading or applying the rotation threw. A
            // null from decodeStream is returned as is.
            return bitmap;
        } catch (Exception e) {
            // An exception on the second open or decode is logged, and the method falls through to
            // return null.
            AppLog.infoTagged("decodeBitmap", "exception2 = " + e);
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * 从输入流读取，支持约束的图片大小
     */
    public final Bitmap decodeStream(InputStream inputStream, int targetSize) {
        // A null stream returns null before any decode.
        if(inputStream == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Rect rect = new Rect();
        BitmapFactory.decodeStream(inputStream, rect, options);

        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            // 图片读取失败
            return null;
        }

        // 计算采样大小，保证宽高不高于限制
        int inSampleSize = 1;
        if(targetSize > 0) {
            while (width / 2 > targetSize || height / 2 > targetSize) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        try {
            // The bounds pass read the header, and reset rewinds so the pixel decode starts at the
            // beginning. decodeAsset also rewinds this same stream before each OOM retry.
            inputStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(inputStream, rect, options);
    }

    /**
     * Used between OOM retries in decodeAsset. An IOException is printed, and the retry proceeds
     * from the stream's current position.
     */
    private static void resetQuietly(InputStream inputStream) {
        try {
            inputStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从本地文件读取图片
     */
    public final Bitmap decodeFile(String filePath, int targetSize) {
        if(StringUtils.isBlank(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decoding by path reopens the file on each call, so unlike the stream variant no rewind
        // is needed between the bounds and pixel passes.
        BitmapFactory.decodeFile(filePath, options);

        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            // 文件解析失败
            return null;
        }

        // 计算采样大小，保证宽高不高于限制
        int inSampleSize = 1;
        if(targetSize > 0) {
            while (width / 2 > targetSize || height / 2 > targetSize) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }
        }

        // 使用计算的采样大小，读取图片文件
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap sampleBitmap = BitmapFactory.decodeFile(filePath,options);

        // 如果文件有旋转角度，将图片旋转为正向
        int degree = ExifUtils.getFileRotation(filePath);
        if(degree != 0) {
            Bitmap rotBitmap = BitmapUtils.rotate(sampleBitmap, degree);
            BitmapUtils.recycle(sampleBitmap);
            return rotBitmap;
        }
        return sampleBitmap;
    }

    /**
     * 从uri读取图片（带缓存）
     *
     * @param uri 文件URI
     * @param targetSize 图片大小
     * @param useCache   是否使用内存缓存
     */
    public Bitmap decodeUriCached(Uri uri,int targetSize,boolean useCache) {
        // A null URI returns null before the cache is read.
        if(uri == null) {
            return null;
        }
        
        // 读取缓存
        if (useCache) {
            // Keyed by uri.toString(), so the same file loaded here through Uri.fromFile and
            // through decodeFileCached by path takes two separate cache entries.
            Bitmap bitmap = getInstance().getCachedUri(uri);
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }


        // 读取图片文件
        Bitmap bitmap = null;
        String uriString = uri.toString();
        // Asset URIs bypass the content resolver. The prefix is stripped to get the asset path,
        // and decodeAsset caches under that path with caching forced on, so neither the URI key
        // nor the useCache flag applies to them.
        if (uriString.startsWith("file:///android_asset/")) {
            return decodeAsset(MainApplication.getInstance(),uriString.replace("file:///android_asset/",""), targetSize,true);
        } else {
            try {
                // 首先尝试读取目标尺寸
                bitmap = decodeUri(uri,targetSize);
            } catch (OutOfMemoryError e) {
                // Unlike decodeAsset, each retry calls decodeUri afresh, which reopens the URI, so
                // no rewind is needed. A third OOM propagates to the caller.
                AnalyticsTracker.getInstance().logEvent("oom_decode_1_" + targetSize);
                try {
                    // 缩小到一半重试
                    bitmap = decodeUri(uri,targetSize/2);
                } catch (OutOfMemoryError e2) {
                    AnalyticsTracker.getInstance().logEvent("oom_decode_2_" + targetSize);
                    // 缩小到1/4重试
                    bitmap = decodeUri(uri,targetSize/4);
                }
            } catch (Exception e) {
                // Other exceptions give null; decodeUri already catches most of its own failures
                // and returns null.
                bitmap = null;
            }
        }

        // 设置缓存
        if (bitmap != null && !bitmap.isRecycled() && useCache) {
            getInstance().putCachedUri(uri, bitmap);
        }
        return bitmap;
    }

    /**
     * 从本地文件读取图片（带缓存）
     *
     * @param filePath 文件路径
     * @param targetSize 图片大小
     * @param useCache   是否使用内存缓存
     */
    public Bitmap decodeFileCached(String filePath,int targetSize,boolean useCache) {
        if(StringUtils.isBlank(filePath)) {
            return null;
        }

        // 读取缓存
        if (useCache) {
            // Keyed by the raw file path string.
            Bitmap bitmap = getInstance().getCached(filePath);
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }


        // 读取图片文件
        Bitmap bitmap;
        try {
            // 首先尝试读取目标尺寸
            bitmap = decodeFile(filePath,targetSize);
        } catch (OutOfMemoryError e) {
            // Retries at 1/2 and then 1/4 of the target, decoding the file again each time. An OOM
            // on the last try is not caught here.
            AnalyticsTracker.getInstance().logEvent("oom_decode_1_" + targetSize);
            try {
                // 缩小到一半重试
                bitmap = decodeFile(filePath,targetSize/2);
            } catch (OutOfMemoryError e2) {
                AnalyticsTracker.getInstance().logEvent("oom_decode_2_" + targetSize);
                // 缩小到1/4重试
                bitmap = decodeFile(filePath,targetSize/4);
            }
        } catch (Exception e) {
            bitmap = null;
        }

        // 设置缓存
        if (bitmap != null && !bitmap.isRecycled() && useCache) {
            getInstance().putCached(filePath, bitmap);
        }
        return bitmap;
    }

    /**
     * 从URI读取图片
     *
     * @param context  上下文
     * @param uri 文件路径
     * @param useCache   是否使用内存缓存
     */
    public Bitmap loadUri(Context context, Uri uri, boolean useCache) {
        // The target comes from getTargetSize. loadWithCallback and loadBitmap read their backup
        // files through this URI path.
        int targetSize = getTargetSize(context);

        return decodeUriCached(uri,targetSize,useCache);
    }
    /**
     * 从本地文件读取图片
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @param useCache   是否使用内存缓存
     */
    public Bitmap loadFile(Context context, String filePath,boolean useCache) {
        int targetSize = getTargetSize(context);

        return decodeFileCached(filePath,targetSize,useCache);
    }

    /**
     * 读取指定的资源ID
     *
     * @param context 上下文
     * @param resId 资源
     * @param targetSize 目标尺寸
     */
    public Bitmap decodeResourceId(Context context, int resId, int targetSize) {
        // Stays null when the context or its Resources are null. Resource decodes are never put in
        // the memory cache.
        Bitmap bitmap = null;
        if(context != null && context.getResources() != null) {
            Resources resources = context.getResources();
            try {
                // 首先尝试读取目标尺寸
                bitmap = decodeResourceSampled(resources,resId,targetSize);
            } catch (OutOfMemoryError e) {
                // Same halving retry as the other decoders. decodeResourceSampled re-reads the
                // resource itself, so no stream needs rewinding.
                AnalyticsTracker.getInstance().logEvent("oom_decode_1_" + targetSize);
                try {
                    // 缩小到一半重试
                    bitmap = decodeResourceSampled(resources,resId,targetSize/2);
                } catch (OutOfMemoryError e2) {
                    AnalyticsTracker.getInstance().logEvent("oom_decode_2_" + targetSize);
                    // 缩小到1/4重试
                    bitmap = decodeResourceSampled(resources,resId,targetSize/4);
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }

        return bitmap;
    }

    /**
     * 读取指定的资源ID
     *
     * @param context 上下文
     * @param resId 资源
     */
    public Bitmap loadResource(Context context, int resId) {
        // Callers in this class pass ids from getIdentifier or from a default-icon lookup.
        int targetSize = getTargetSize(context);
        return decodeResourceId(context, resId, targetSize);
    }


    /**
     * 计算应该使用多大的尺寸加载图片
     *
     * @param context  上下文
     */
    public int getTargetSize(Context context) {
        // A null context falls back to the application instance.
        if(context == null) {
            context = MainApplication.getInstance();
        }
        // The longer screen side serves as the limit for both width and height, so orientation
        // does not matter. On a 1080x2400 display the target is 2400.
        return Math.max(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels);
    }

    public Bitmap getCachedUri(Uri uri) {
        if(uri != null) {
            // LruCache.get throws on a null key, hence the guard.
            return (Bitmap) memoryCache.get(uri.toString());
        }
        return null;
    }
    /**
     * 从缓存读取图片
     *
     * @param pathUrl 图片资源
     */
    public Bitmap getCached(String pathUrl) {
        // Same null-key guard as getCachedUri.
        if(pathUrl == null) {
            return null;
        }
        return (Bitmap) memoryCache.get(pathUrl);
    }

    /**
     * 加载本地图片，本地图片都不存在时加载远程图片
     *
     * @param context 上下文
     * @param resName 资源名称
     * @param backupFiles  本地文件
     * @param remoteUrl 远程资源，当前资源缺失时下载远程资源
     * @param callback 回调
     */
    public void loadWithCallback(Context context, String resName, File[] backupFiles, String remoteUrl, RequestListener<Bitmap> callback) {

        // Sources are tried in order: drawable, first existing backup file, material .webp,
        // material .png, then the remote URL. Local results reach the callback synchronously
        // through notifyResult, while Glide calls the listener later for the remote case. With no
        // match and a blank remoteUrl, the callback is never called.
        int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (resId != 0) {
            // 读取系统图标
            Bitmap bitmap = null;
            try {
                bitmap = loadResource(context, resId);
            } catch (OutOfMemoryError e) {
                // An OOM that escapes the halving retries shows a toast, and the callback then
                // receives a failure.
                ToastUtils.show(context, R.string.waring_out_of_memory);
            }

            notifyResult(bitmap, callback);
        } else {
            // The first existing file in array order is decoded and reported, then the method
            // returns. Later files are not tried even when that decode yields null.
            if (backupFiles != null && backupFiles.length > 0 && FileUtils.anyExists(backupFiles)) {
                // 读取本地文件
                Bitmap bitmap = null;
                for (File file : backupFiles) {
                    if (file.exists()) {
                        try {
                            bitmap = loadUri(context, Uri.fromFile(file), true);
                        } catch (OutOfMemoryError e) {
                            ToastUtils.show(context, R.string.waring_out_of_memory);
                        }

                        notifyResult(bitmap, callback);
                        return;
                    }
                }
            } else if (AssetChecker.getInstance().exists("material", resName + ".webp")) {
                // 读取本地图片
                Bitmap bitmap = null;
                try {
                    bitmap = loadAssetCached(context, "material" + File.separator + resName + ".webp");
                } catch (OutOfMemoryError e) {
                    ToastUtils.show(context, R.string.waring_out_of_memory);
                }
                notifyResult(bitmap, callback);
            } else if (AssetChecker.getInstance().exists("material", resName + ".png")) {
                // 读取本地图片
                Bitmap bitmap = null;
                try {
                    bitmap = loadAssetCached(context, "material" + File.separator + resName + ".png");
                } catch (OutOfMemoryError e) {
                    ToastUtils.show(context, R.string.waring_out_of_memory);
                }
                notifyResult(bitmap, callback);
            } else if (!StringUtils.isBlank(remoteUrl)) {
                // 从远程地址下载图标
                RequestOptions options = new RequestOptions();
                options = options.diskCacheStrategy(DiskCacheStrategy.DATA);

                // submit() loads without a view, and Glide invokes the listener with its real
                // model and target, unlike notifyResult.
                Glide.with(MainApplication.getInstance())
                        .applyDefaultRequestOptions(options)
                        .asBitmap()
                        .load(remoteUrl)
                        .listener(callback)
                        .submit();
            }
        }
    }

    /**
     * 加载本地图片，找不到时加载默认图标
     *
     * @param context 上下文
     * @param resName 资源名称
     * @param backupFiles  本地文件
     */
    public Bitmap loadBitmap(Context context, String resName, File[] backupFiles) {
        // A blank name skips getIdentifier and leaves resId 0, sending the lookup to the backup
        // files and assets.
        int resId = 0;
        if (!StringUtils.isBlank(resName)) {
            resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        }
        Bitmap bitmap = null;
        if (resId != 0) {
            // 读取系统图标
            try {
                bitmap = loadResource(context, resId);
            } catch (OutOfMemoryError e) {
                ToastUtils.show(context, R.string.waring_out_of_memory);
            }
        } else {
            // Here an OOM on one file moves on to the next existing file. break stops at the first
            // decode that returns without error, even if it returned null.
            if (backupFiles != null && backupFiles.length > 0 && FileUtils.anyExists(backupFiles)) {
                // 读取本地文件，内存不足时尝试下一个文件
                for (File file : backupFiles) {
                    if (file.exists()) {
                        try {
                            bitmap = loadUri(context, Uri.fromFile(file), true);
                            break;
                        } catch (OutOfMemoryError e) {
                            ToastUtils.show(context, R.string.waring_out_of_memory);
                        }
                    }
                }
            } else if (AssetChecker.getInstance().exists("material", resName + ".webp")) {
                // 读取本地图片
                try {
                    bitmap = loadAssetCached(context, "material" + File.separator + resName + ".webp");
                } catch (OutOfMemoryError e) {
                    ToastUtils.show(context, R.string.waring_out_of_memory);
                }
            } else if (AssetChecker.getInstance().exists("material", resName + ".png")) {
                // 读取本地图片
                try {
                    bitmap = loadAssetCached(context, "material" + File.separator + resName + ".png");
                } catch (OutOfMemoryError e) {
                    ToastUtils.show(context, R.string.waring_out_of_memory);
                }
            }
        }
        // 找不到目标资源时使用默认图标
        int defaultIcon = 0;
        // Runs only when every source above left bitmap null and the name is non-null. The prefix
        // decides which manager supplies the default drawable; other prefixes get no fallback.
        if(bitmap == null && resName != null) {
            if(resName.startsWith("act_")) {
                // 事项
                defaultIcon = ActManager.getDefaultIcon();
            } else if(resName.startsWith("habit_")) {
                // 习惯
                defaultIcon = HabitDataManager.getDefaultIcon();
            } else if(resName.startsWith("mood_")) {
                // 心情
                String name = ResourceManager.getResMood().getCurMoodNameByName(resName);
                if (!StringUtils.isBlank(resName)) {
                    // The mood's default icon is resolved from the name returned for this mood. A
                    // resulting id of 0 skips the final load.
                    defaultIcon = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                }
            }
            if(defaultIcon != 0) {
                // 加载默认图标
                try {
                    bitmap = loadResource(context, defaultIcon);
                } catch (OutOfMemoryError e) {
                    ToastUtils.show(context, R.string.waring_out_of_memory);
                }
            }
        }
        return bitmap;
    }

    /**
     * 设置uri缓存
     *
     * @param uri 文件uri
     * @param bitmap 图片
     */
    public void putCachedUri(Uri uri,Bitmap bitmap) {
        // Null URIs are ignored. Callers store only non-null, unrecycled bitmaps, since
        // LruCache.put rejects null values.
        if(uri != null) {
            memoryCache.put(uri.toString(), bitmap);
        }
    }

    /**
     * 设置缓存
     *
     * @param pathUrl 图片资源
     * @param bitmap 图片
     */
    public void putCached(String pathUrl,Bitmap bitmap){
        // Null paths are ignored. Putting an existing key replaces its entry, and LruCache
        // recounts the total size before evicting.
        if(pathUrl != null) {
            memoryCache.put(pathUrl, bitmap);
        }
    }


}
