/*
 * Public entry point for the logging SDK: a lazily created singleton whose methods delegate to one
 * static CustomLogPrivate shared by every instance. start must succeed once with a non-null
 * Context first; until then most logging and data methods log a not-started warning and return
 * false or do nothing. The log overloads fill in defaults and all end in addLog, with kind 1 for
 * events, 2 for clicks and 3 for views, or in addLogWithCallback. Access tokens and common data
 * are written on the log store under its locks, and observers attach to the session writer.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public class CustomLogger {
    @Deprecated
    public static final String KEY_HIERARCHYID = "hierarchyId";
    public static final String KEY_MODULE = "_cl_module";
    public static final String KEY_POSITION = "_cl_position";
    public static final String KEY_INDEX = "_cl_index";
    public static final String KEY_LINK = "_cl_link";
    public static final String KEY_NAME = "name";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_LINKS = "links";
    public static final String KEY_LINKDATA = "linkData";
    public static final String KEY_PAGEDATA = "pageData";
    /**
     * These two constants must be kept equal to the literals returned by getSdkVersion and
     * getSdkVersionCode, which do not read them.
     */
    public static final String SDK_RELEASE_VER = "1.4.10";
    public static final int SDK_RELEASE_VERCODE = 10410;
    public static final String SDK_NAME = "CustomLogger";
    @Deprecated
    public static final String CONFIG_KEY_APP_HIERARCHYID = "CONFIG_KEY_APP_HIERARCHYID";
    @Deprecated
    public static final String CONFIG_KEY_APP_NAME = "CONFIG_KEY_APP_NAME";
    @Deprecated
    public static final String CONFIG_KEY_APP_VERSION = "CONFIG_KEY_APP_VERSION";
    public static final String CONFIG_KEY_LOG_REPORT = "CONFIG_KEY_LOG_REPORT";
    public static final String CONFIG_KEY_SECURE_TRANSPORT = "CONFIG_KEY_SECURE_TRANSPORT";
    public static final String CONFIG_KEY_COMPRESSION = "CONFIG_KEY_COMPRESSION";
    public static final String CONFIG_KEY_CONSOLE_LOG = "CONFIG_KEY_CONSOLE_LOG";
    public static final String CONFIG_KEY_FLUSH_INTERVAL_SECONDS = "CONFIG_KEY_FLUSH_INTERVAL_SECONDS";
    public static final String CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS = "CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS";
    public static final String CONFIG_KEY_LOG_DESTINATION_PRODUCTION = "CONFIG_KEY_LOG_DESTINATION_PRODUCTION";
    public static final String CONFIG_KEY_CUSTOMUSERAGENT = "CONFIG_KEY_CUSTOMUSERAGENT";
    public static final String CONFIG_VALUE_LOG_DESTINATION_PRODUCTION = "production";
    /**
     * Static and volatile so every CustomLogger sees the same state once start has set it; null
     * until the first start call.
     */
    private static volatile CustomLogPrivate customLogPrivate = null;
    protected static CustomLogger _instance = null;

    public static final Boolean ADVIEW_TESTING = Boolean.valueOf(false);

    /**
     * Synchronized so concurrent first callers still receive a single instance.
     */
    public static synchronized CustomLogger getInstance() {
        if (_instance == null) {
            _instance = new CustomLogger();
        }
        return _instance;
    }

    public static String getSdkVersion() {
        return "1.4.10";
    }

    public static int getSdkVersionCode() {
        return 10410;
    }

    /**
     * Warning code 3 is used when start receives a null Context.
     */
    private void logActivityEmpty() {
        LogWarner.warn(3);
    }

    /**
     * The method name is not forwarded, so every not-started case emits the same warning code 2.
     */
    private void logNotStarted(String paramString) {
        LogWarner.warn(2);
    }

    /**
     * Logs at level 3 a message that the named parameter of the named method is required.
     */
    private void logMustParamEmpty(String paramString1, String paramString2) {
        CustomLogUtil.logWithLevel("メソッド " + paramString1 + " のパラメータ " + paramString2 + " は指定必須です", 3);
    }

    private void logNoHierarchyId(String paramString) {
        CustomLogUtil.logWithLevel("アプリ共通のHierarchyIdを設定しなかった場合、HierarchyIdを引数で指定しない " + paramString + " は実行できません。", 1);
    }

    public static boolean isEmpty(String paramString) {
        return paramString == null || paramString.length() == 0;
    }

    public void addObserver(CustomLogObserver paramCustomLogObserver) {
        if (!isStarted()) {
            logNotStarted("addObserver()");
            return;
        }
        ObserverHub localObserverHub = customLogPrivate.sessionWriter;
        // Null observers are ignored, and addIfAbsent keeps at most one registration per observer.
        if ((localObserverHub != null) && (paramCustomLogObserver != null)) {
            localObserverHub.listeners.addIfAbsent(paramCustomLogObserver);
        }
    }

    public boolean flush() {
        try {
            String mark1 = CustomLogUtil.sharedBCookie;
            LoggerProvider localLogRunner = LoggerProvider.getLogger();

            if (!isStarted()) {
                logNotStarted("flush()");
                return false;
            }
            // Returns whatever the buffered send reports; any Throwable, including one from the
            // lookups above, is reported and gives false.
            boolean res = customLogPrivate.sendBufferedLogs();
            return res;
        }catch (Throwable localThrowable) {
            CustomLogUtil.reportException("CustomLogger.flush", localThrowable);
            return false;
        }
    }

    /**
     * This getter and the two after it do not require start; they return null, an empty string or
     * false when there is no state or reading it throws.
     */
    public Context getAppContext() {
        Context localContext = null;
        try {
            if (customLogPrivate != null)
                localContext = customLogPrivate.context;
        } catch (Throwable localThrowable) {
        }
        return localContext;
    }

    @Deprecated
    public String getAppHierarchyId() {
        String str = "";
        try {
            if (customLogPrivate != null)
                str = customLogPrivate.appHierarchyId;
        } catch (Throwable localThrowable) {
        }
        return str;
    }

    public boolean getConsoleLogging() {
        boolean bool = false;
        try {
            if (customLogPrivate != null)
                bool = customLogPrivate.consoleLogEnabled;
        } catch (Throwable localThrowable) {
        }
        return bool;
    }

    public String getUserAgent() {
        try {
            if (isStarted())
                return CustomLogUtil.getUserAgent();
        } catch (Throwable localThrowable) {
        }
        return "";
    }

    /**
     * Does not check isStarted; true only when the stored access token is non-empty.
     */
    public boolean isLogin() {
        try {
            boolean res = CustomLogUtil.isNotEmpty(CustomLogUtil.getAccessToken());
            return res;
        } catch (Throwable localThrowable) {
        }
        return false;
    }

    public boolean isStarted() {
        if (customLogPrivate == null)
            return false;
        return customLogPrivate.initialized;
    }

    public boolean logClick(long paramLong, CustomLogPageData paramCustomLogPageData, EventExtras paramEventExtras) {
        if (!isStarted()) {
            logNotStarted("logClick()");
            return false;
        }
        return logClick(paramLong, null, paramCustomLogPageData, paramEventExtras);
    }

    public boolean logClick(CustomLogPageData paramCustomLogPageData, EventExtras paramEventExtras) {
        if (!isStarted()) {
            logNotStarted("logClick()");
            return false;
        }
        // The default hierarchy id is the app-wide setting parsed as a long, or 0 when that
        // setting is empty; the setting must therefore hold a number.
        long l = 0L;
        if (CustomLogUtil.isNotEmpty(customLogPrivate.appHierarchyId))
            l = Long.valueOf(customLogPrivate.appHierarchyId).longValue();
        return logClick(l, paramCustomLogPageData, paramEventExtras);
    }

    public boolean logClick(long paramLong, String paramString, CustomLogPageData paramCustomLogPageData, EventExtras paramEventExtras) {
        if (!isStarted()) {
            logNotStarted("logClick()");
            return false;
        }
        // Kind 2 marks a click; a click carries extras but no event list.
        return customLogPrivate.addLog(2, paramLong, paramString, paramCustomLogPageData, null, paramEventExtras);
    }

    public boolean logEvent(String paramString, long paramLong, CustomLogPageData paramCustomLogPageData) {
        if (!isStarted()) {
            logNotStarted("logEvent()");
            return false;
        }
        return logEvent(paramString, paramLong, null, paramCustomLogPageData);
    }

    public boolean logEvent(String paramString1, long paramLong, String paramString2, CustomLogPageData paramCustomLogPageData) {
        if (!isStarted()) {
            logNotStarted("logEvent()");
            return false;
        }
        if (paramString1 == null) {
            logMustParamEmpty("logEvent()", "String name");
            return false;
        }
        CustomLogPageData localCustomLogPageData = paramCustomLogPageData;
        // A null page data is replaced by a new one, while a supplied object gets _cl_action
        // written into it, so the caller's instance is changed.
        if (paramCustomLogPageData == null)
            localCustomLogPageData = new CustomLogPageData();
        localCustomLogPageData._put("_cl_action", paramString1);
        // Kind 1 marks an event, sent with neither an event list nor extras.
        return customLogPrivate.addLog(1, paramLong, paramString2, localCustomLogPageData, null, null);
    }

    public boolean logEvent(String paramString, CustomLogPageData paramCustomLogPageData) {
        if (!isStarted()) {
            logNotStarted("logEvent()");
            return false;
        }
        long l = 0L;
        if (CustomLogUtil.isNotEmpty(customLogPrivate.appHierarchyId))
            l = Long.valueOf(customLogPrivate.appHierarchyId).longValue();
        return logEvent(paramString, l, paramCustomLogPageData);
    }

    public boolean logEvent(String paramString, CustomLogPageData paramCustomLogPageData, Runnable paramRunnable) {
        if (!isStarted()) {
            logNotStarted("logEvent()");
            return false;
        }
        if (paramString == null) {
            logMustParamEmpty("logEvent()", "String name");
            return false;
        }
        CustomLogPageData localCustomLogPageData = paramCustomLogPageData;
        if (paramCustomLogPageData == null)
            localCustomLogPageData = new CustomLogPageData();
        localCustomLogPageData._put("_cl_action", paramString);
        long l = 0L;
        if (CustomLogUtil.isNotEmpty(customLogPrivate.appHierarchyId))
            l = Long.parseLong(customLogPrivate.appHierarchyId);
        // The Runnable is passed on to addLogWithCallback together with the default hierarchy id;
        // no subtype string can be given on this path.
        return customLogPrivate.addLogWithCallback(l, localCustomLogPageData, paramRunnable);
    }

    public boolean logView(String paramString, long paramLong, CustomLogPageData paramCustomLogPageData, EventList paramEventList) {
        if (!isStarted()) {
            logNotStarted("logView()");
            return false;
        }
        return logView(paramString, paramLong, null, paramCustomLogPageData, paramEventList);
    }

    public boolean logView(String paramString1, long paramLong, String paramString2, CustomLogPageData paramCustomLogPageData, EventList paramEventList) {
        if (!isStarted()) {
            logNotStarted("logView()");
            return false;
        }
        if (paramString1 == null) {
            logMustParamEmpty("logView()", "String name");
            return false;
        }
        CustomLogPageData localCustomLogPageData = paramCustomLogPageData;
        if (paramCustomLogPageData == null)
            localCustomLogPageData = new CustomLogPageData();
        // An empty name skips _sn but still logs the view; only a null name is rejected.
        if (!paramString1.equals(""))
            localCustomLogPageData._put("_sn", paramString1);
        // Kind 3 marks a view, the only kind that passes an EventList.
        return customLogPrivate.addLog(3, paramLong, paramString2, localCustomLogPageData, paramEventList, null);
    }

    public boolean logView(String paramString1, CustomLogPageData paramCustomLogPageData, EventList paramEventList) {
        if (!isStarted()) {
            logNotStarted("logView()");
            return false;
        }
        long l = 0L;
        if (CustomLogUtil.isNotEmpty(customLogPrivate.appHierarchyId))
            l = Long.valueOf(customLogPrivate.appHierarchyId).longValue();
        return logView(paramString1, l, paramCustomLogPageData, paramEventList);
    }

    public void setAccessToken(String paramString) {
        try {
            // Unlike the logging methods, a call before start is silently ignored with no warning.
            if (isStarted()) {
                ClbSender localClbSender = customLogPrivate.logStore;
                // The write is synchronized on the log store itself, the same monitor
                // unsetAccessToken uses.
                synchronized (localClbSender) {
                    localClbSender.accessToken = paramString;
                }
            }
        } catch (Throwable localThrowable) {
            CustomLogUtil.reportException("CustomLogger.setAccessToken", localThrowable);
        }
    }

    public boolean setValueToCommonData(String paramString1, String paramString2) {
        try
        {
            String mark1 = CustomLogUtil.sharedBCookie;
            LoggerProvider localLogRunner = LoggerProvider.getLogger();

            if (!isStarted())
            {
                logNotStarted("setValueToCommonData()");
                return false;
            }
            // Keys are checked with isValidCustomKey; a rejected key returns false without any
            // warning.
            if (!CustomLogUltUtil.isValidCustomKey(paramString1)) {
                return false;
            }
            boolean res = customLogPrivate.setStoredValue(paramString1, paramString2);
            return res;
        }
        catch (Exception localException)
        {
            CustomLogUtil.reportException("CustomLogger.setValueToCommonData", localException);
        }
        return false;
    }

    public void unsetAccessToken() {
        try {
            if (isStarted()) {
                ClbSender localClbSender = customLogPrivate.logStore;
                synchronized (localClbSender) {
                    localClbSender.accessToken = null;
                }
            }
        } catch (Throwable localThrowable) {
            CustomLogUtil.reportException("CustomLogger.unsetAccessToken", localThrowable);
        }
    }

    public boolean unsetValueFromCommonData(String paramString) {
        try {
            String mark1 = CustomLogUtil.sharedBCookie;
            LoggerProvider localLogRunner = LoggerProvider.getLogger();

            if (!isStarted()) {
                logNotStarted("unsetValueFromCommonData()");
                return false;
            }
            ClbSender localClbSender = customLogPrivate.logStore;
            // Removal checks the key with isValidTrackKey, a different check from
            // setValueToCommonData, and is skipped while commonData has not been created.
            if ((localClbSender.commonData != null) &&
                    (CustomLogUtil.isNotEmpty(paramString)) && (CustomLogUltUtil.isValidTrackKey(paramString))) {
                // Locks commonDataLock rather than the store, and returns true only when a value
                // was actually present for the key.
                synchronized (localClbSender.commonDataLock) {
                    Object localObject = localClbSender.commonData.remove(paramString);
                    if (localObject != null)
                        return true;
                }
            }
        } catch (Throwable localThrowable) {
            CustomLogUtil.reportException("CustomLogger.unsetValueFromCommonData", localThrowable);
        }
        return false;
    }

    public boolean start(Context paramContext, Properties paramProperties) {
        try {
            if (customLogPrivate == null) {
                customLogPrivate = CustomLogPrivate.getInstance();
            }
            // A null Context before initialization returns false and leaves the state
            // uninitialized, so start can be called again. Once initialized, later calls log a
            // level-2 message and return false.
            if (!customLogPrivate.initialized) {
                if (paramContext == null) {
                    logActivityEmpty();
                    return false;
                }
                // true is returned as soon as init returns without throwing; a Throwable from init
                // is reported and gives false.
                customLogPrivate.init(paramContext, paramProperties);
                return true;
            } else {
                CustomLogUtil.logWithLevel("CustomLogger.start() はアプリから1度だけ実行して下さい。", 2);
            }
        } catch (Throwable localThrowable){
            CustomLogUtil.reportException("CustomLogger.start", localThrowable);
        }
        return false;
    }

    @Deprecated(forRemoval = true, since = "1.4.7")
    public void addObserver(Observer observer) {
        if (!isStarted()) {
            logNotStarted("addObserver()");
            return;
        }
        Observable observable = customLogPrivate.sessionWriter;
        if (observable != null)
            observable.addObserver(observer);
    }
}
