/*
 * Routes app links with the moodtrackerpage scheme to the main screen, and builds such links.
 * handleIntent takes a link either from the noti_url extra or from a VIEW intent's data, clears it
 * on the intent, and passes it to handleUrl. handleUrl accepts only links with host splash and at
 * least one path segment. launchPage then starts the /app/MainActivity route, passing the first
 * segment as the target page and selected query parameters in a bundle. The builder methods
 * produce the same link shape and turn bundle entries into query parameters, so the five
 * parameters read by putQueryParams survive the round trip.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanleno.MainApplication;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.MoodCreateActivity;
import com.lanleno.database.habit.data.HabitBean;

import java.util.List;
import java.util.Set;

import app.intent.AppLog;
import app.intent.StringUtils;

public abstract class PageRouter {

    /**
     * Returns true only when a link was found and handleUrl started a launch. Any exception is
     * swallowed and reported as false.
     */
    public static boolean handleIntent(Activity activity, Intent intent) {
        try {
            if (intent != null) {
                String notiUrl = intent.getStringExtra("noti_url");
                AppLog.infoTagged("executeUrlAction", "notiUrl = " + notiUrl);
                if (!StringUtils.isBlank(notiUrl)) {
                    // Blanking the extra consumes it, so handling the same intent again does not
                    // reopen the notification link.
                    intent.putExtra("noti_url", "");
                    return handleUrl(activity, notiUrl);
                }
                String action = intent.getAction();
                if ("android.intent.action.VIEW".equals(action)) {
                    Uri data = intent.getData();
                    // The bare splash link is the one openHome builds, and it is skipped so it
                    // routes nowhere. Any other VIEW data is cleared from the intent before
                    // routing, for the same reason the extra is blanked.
                    if (data != null && !"moodtrackerpage://splash".equals(data.toString())) {
                        intent.setData(null);
                        String url = data.toString();
                        return handleUrl(activity, url);
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean handleUrl(Activity currentActivity, String url) {
        if (StringUtils.isBlank(url)) {
            return false;
        }
        try {
            MainApplication application = MainApplication.getInstance();
            Uri data = Uri.parse(url);
            AppLog.errorTagged("ActivityDispatch", "handlerUrl", "url = " + url);
            AppLog.errorTagged("ActivityDispatch", "handlerUrl", "data = " + data);
            if (data != null) {
                String scheme = data.getScheme();
                String host = data.getHost();
                if ("moodtrackerpage".equalsIgnoreCase(scheme)) {
                    if ("splash".equals(host)) {
                        List<String> pathSegments = data.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            String turnPage = pathSegments.get(0);

                            AppLog.errorTagged("ActivityDispatch", "turnPage", "turnPage = " + turnPage);
                            // Returns false without launching when an activity with the
                            // mood-creation class's simple name is already open, so no second
                            // instance is started on top of it.
                            if ("moodCreate".equals(turnPage)) {
                                String canonicalName = MoodCreateActivity.class.getSimpleName();
                                if (application.isActivityOpen(canonicalName)) {
                                    return false;
                                }
                                launchPage(currentActivity, turnPage, data);
                                return true;
                            } else {
                                // A blank first segment cannot name a page, so nothing is
                                // launched.
                                if (StringUtils.isBlank(turnPage)) {
                                    return false;
                                }
                                launchPage(currentActivity, turnPage, data);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void launchPage(Activity currentActivity, String turnPage, Uri data) {
        // The target page travels as toPage and the parsed query parameters as bundleData, with
        // fromUrlLaunch set to true to mark the launch as coming from a link.
        BaseActivity.startRoute(currentActivity, "/app/MainActivity", postcard -> {
            postcard.withBoolean("fromUrlLaunch", true);
            postcard.withString("toPage", turnPage);
            Bundle b = new Bundle();
            putQueryParams(b, data);
            postcard.withBundle("bundleData", b);
        });
    }

    /**
     * Copies only the five known parameters, each with its expected type; any other query
     * parameter is dropped. The path-segment check mirrors the one in handleUrl.
     */
    public static void putQueryParams(Bundle bundle, Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() >= 1) {
            putQueryParam(3, bundle, uri, "mood_name");
            putQueryParam(2, bundle, uri, "calendar_time");
            putQueryParam(2, bundle, uri, "habit_key");
            putQueryParam(3, bundle, uri, "habit_localid");
            putQueryParam(3, bundle, uri, "vip_from");
        }
    }

    // type: 1 = int, 2 = long, 3 = string, 4 = float
    public static void putQueryParam(int type, Bundle bundle, Uri uri, String paramName) {
        // A missing or blank value, or one the parse helper returns null for, leaves the bundle
        // untouched. For example, habit_key=42 with type 2 is stored as the long 42. A type
        // outside 1 to 4 stores nothing.
        String paramValue = uri.getQueryParameter(paramName);
        if (!StringUtils.isBlank(paramValue)) {
            if (type == 1) {
                Integer value = StringUtils.parseIntOr(paramValue, null);
                if (value != null) {
                    bundle.putInt(paramName, value);
                }
            } else if (type == 2) {
                Long value = StringUtils.parseLongOr(paramValue, null);
                if (value != null) {
                    bundle.putLong(paramName, value);
                }
            } else if (type == 4) {
                Float value = StringUtils.parseFloatOr(paramValue, null);
                if (value != null) {
                    bundle.putFloat(paramName, value);
                }
            } else if (type == 3) {
                bundle.putString(paramName, paramValue);
            }
        }
    }

    /**
     * Extra flags are set only when the context is not an Activity. Any exception, such as no app
     * being able to handle the link, is swallowed.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.setFlags(0x10000000 | 0x00200000);
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    public static void openHome(Context context) {
        if (!(MainApplication.getInstance()).isAppOpen()) {
            openUrl(context, new Uri.Builder().scheme("moodtrackerpage").authority("splash").build().toString());
        }
    }

    public static String weeklyReportUrl() {
        Bundle bundle = new Bundle();
        Uri uri = buildSplashUri(bundle, "weeklyreport");
        return uri.toString();
    }

    public static String monthlyReportUrl() {
        Bundle bundle = new Bundle();
        Uri uri = buildSplashUri(bundle, "monthlyreport");
        return uri.toString();
    }

    /**
     * A null bundle is allowed; buildUri then skips the query step.
     */
    public static String habitsUrl() {
        Uri uri = buildSplashUri(null, "habits");
        return uri.toString();
    }

    /**
     * habit_key is left out when the habit has no key. habit_localid is always put, but a null
     * local id becomes a null value that buildUri skips. Key 7 and local id abc give query
     * parameters habit_key=7 and habit_localid=abc.
     */
    public static String habitClockUrl(HabitBean habit) {
        Bundle bundle = new Bundle();
        Long habitKey = habit.getHabitKey();
        String habitLocalId = habit.getLocalId();
        if (habitKey != null) {
            bundle.putLong("habit_key", habitKey);
        }
        bundle.putString("habit_localid", habitLocalId);
        Uri uri = buildSplashUri(bundle, "habit_clock");
        return uri.toString();
    }

    public static String proUrl(String vipFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("vip_from", vipFrom);
        Uri uri = buildSplashUri(bundle, "pro");
        return uri.toString();
    }


    public static String moodCreateUrl(String moodName) {
        Bundle bundle = new Bundle();
        bundle.putString("mood_name", moodName);
        Uri uri = buildSplashUri(bundle, "moodCreate");
        return uri.toString();
    }

    public static String moodCreateUrlAt(long calendarTime) {
        Bundle bundle = new Bundle();
        if (calendarTime > 0) {
            bundle.putLong("calendar_time", calendarTime);
        }
        Uri uri = buildSplashUri(bundle, "moodCreate");
        return uri.toString();
    }

    public static Uri buildSplashUri(Bundle bundle, String... pathSegments) {
        return buildUri("splash", bundle, pathSegments);
    }

    /**
     * Blank path segments are skipped rather than becoming empty path parts. Each non-null bundle
     * value becomes a query parameter through toString, so a long 42 becomes "42", which
     * putQueryParam parses back with type 2. Null values are dropped.
     */
    public static Uri buildUri(String host, Bundle bundle, String... pathSegments) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("moodtrackerpage").authority(host);
        if (pathSegments != null && pathSegments.length > 0) {
            for (String pathSegment : pathSegments) {
                if (!StringUtils.isBlank(pathSegment)) {
                    builder.appendPath(pathSegment);
                }
            }
        }
        if (bundle != null) {
            Set<String> set = bundle.keySet();
            if (set != null && set.size() > 0) {
                for (String key : set) {
                    Object object = bundle.get(key);
                    if (object != null) {
                        String value = object.toString();
                        builder.appendQueryParameter(key, value);
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * A blank target falls back to openHome, which itself does nothing while the app is open.
     */
    public static void openUrlOrHome(Context context, String targetUrl) {
        if (StringUtils.isBlank(targetUrl)) {
            openHome(context);
        } else {
            openUrl(context, targetUrl);
        }
    }
}
