/*
 * Records custom log events by forwarding each call to one CustomLogSenderImpl held in mSender:
 * views, clicks, link in-views and out-views, and page start and end. Every forwarding call sits
 * inside a catch of Throwable that reports through CustomLogUtil.reportException with a
 * "CustomLogSender.<method>" tag, so failures do not reach the caller. The logAsync methods queue
 * the same work on SerialExecutor.INSTANCE instead of running it on the calling thread. Session
 * state lives in the impl: setViewDataSsv1 stores view data that logViewSsv1 consumes, and
 * resetSession clears link and scroll state before generating the new asid that getPsid returns.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * カスタムログの送信を行うクラスです。
 */
public class CustomLogSender {

    /**
     * Stays null when the CustomLogSenderImpl constructor throws. Calls that reach it then raise a
     * NullPointerException, which their own catch reports.
     */
    CustomLogSenderImpl mSender;

    @Deprecated
    public CustomLogSender(Context context, String appHierarchyId) {
        try {
            mSender = new CustomLogSenderImpl(context, appHierarchyId);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.CustomLogSender", e);
        }
    }

    @Deprecated
    public CustomLogSender(Context context, String appHierarchyId, String referer) {
        try {
            mSender = new CustomLogSenderImpl(context, appHierarchyId, referer);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.CustomLogSender", e);
        }
    }

    /**
     * Both shorthand constructors pass an empty appHierarchyId through the deprecated two-argument
     * constructor.
     */
    public CustomLogSender() {
        this(null, "");
    }

    public CustomLogSender(Context context) {
        this(context, "");
    }

    @Deprecated
    public void setPublishListenerSsv1(CustomLogPublishListener listener) {
        try {
            // Do nothing
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.setPublishListenerSsv1", e);
        }
    }

    /** ビュー情報を保持し、"hierarchyId" が文字列であればその数値を設定します。 */
    @Deprecated
    public void setViewDataSsv1(CustomLogMap viewData) {
        try {
            CustomLogSenderImpl sender = mSender;
            // Only a String hierarchyId changes appId. For example, "123" sets 123L and a value
            // that CustomLogger.isEmpty accepts sets 0L. A non-numeric string makes parseLong
            // throw, so the catch runs and viewData is not stored. Any other type leaves appId as
            // it was.
            Object hierarchyId = viewData.get("hierarchyId");
            if (hierarchyId instanceof String) {
                String value = hierarchyId.toString();
                if (CustomLogger.isEmpty(value)) {
                    sender.appId = 0L;
                } else {
                    sender.appId = Long.parseLong(value);
                }
            }
            // Kept until logViewSsv1 sends and clears it; a second call before that replaces the
            // earlier data.
            sender.customLogMap = viewData;
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.setViewDataSsv1", e);
        }
    }

    /**
     * 表示開始時刻を p_viewtime イベントとして記録します。
     */
    @Deprecated
    public void logPageIn() {
        try {
            CustomLogSenderImpl sender = mSender;
            String viewTime = CustomLogSenderImpl.currentTimeString();
            HashMap<String, String> params = new HashMap<>();
            // The timestamp is sent with a "#" prefix, so a time string T becomes "#T" under the
            // viewtime key.
            params.put("viewtime", "#".concat(viewTime));
            sender.sendEvent("p_viewtime", params);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logPageIn", e);
        }
    }

    @Deprecated
    public void logPageOut() {
        try {
            mSender.endPage();
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logPageOut", e);
        }
    }

    /**
     * setViewDataSsv1 で保持したビュー情報でログを記録し、保持した情報を破棄します。
     */
    @Deprecated
    public void logViewSsv1(String screenName) {
        try {
            // Sends whatever setViewDataSsv1 stored, which is null if it was never called or a
            // previous call already used it. The field is cleared only after sendView returns
            // normally.
            mSender.sendView(screenName, mSender.customLogMap);
            mSender.customLogMap = null;
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logViewSsv1", e);
        }
    }

    @Deprecated
    public void logView(String screenName, CustomLogList links, CustomLogPageData pageData) {
        try {
            mSender.sendViewWithLinks(screenName, links, pageData);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logView", e);
        }
    }

    public void logView(String screenName, CustomLogMap viewData) {
        try {
            mSender.sendView(screenName, viewData);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logView", e);
        }
    }

    public void logView(String screenName, CustomLogList links) {
        try {
            // The links are wrapped in a fresh map under the single key "linkData" and sent like
            // any other view data.
            final CustomLogMap viewData = new CustomLogMap();
            viewData.put("linkData", links);
            mSender.sendView(screenName, viewData);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logView", e);
        }
    }

    public void logView(String screenName, CustomLogList links, HashMap<String, String> pageData) {
        try {
            mSender.sendViewWithLinkMap(screenName, links, pageData);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logView", e);
        }
    }

    public void logClick(String screenName, String moduleId, String index, String linkType, HashMap<String, String> extras) {
        try {
            // screenName is not forwarded; the click is identified only by moduleId, index,
            // linkType and extras.
            mSender.sendClick(moduleId, index, linkType, extras);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logClick", e);
        }
    }

    public void logClick(String screenName, String moduleId, String index, String linkType) {
        // The shorter overloads fill in null extras and an empty linkType.
        this.logClick(screenName, moduleId, index, linkType, null);
    }

    public void logClick(String screenName, String moduleId, String index) {
        this.logClick(screenName, moduleId, index, "");
    }

    public void logAsyncClick(final String screenName, final String moduleId, final String index, final String linkType, final HashMap<String, String> options) {
        final Runnable syncTask = new Runnable() {
            @Override
            public void run() {
                // The catch sits inside run() because this body executes later on SerialExecutor,
                // outside the caller's try.
                try {
                    mSender.sendClick(moduleId, index, linkType, options);
                } catch (Throwable e) {
                    CustomLogUtil.reportException("CustomLogSender.logAsyncClick", e);
                }
            }
        };
        SerialExecutor.INSTANCE.execute(syncTask);
    }

    public void logAsyncClick(final String screenName, final String moduleId, final String index, final String linkType) {
        this.logAsyncClick(screenName, moduleId, index, linkType, null);
    }

    public void logAsyncClick(final String screenName, final String moduleId, final String index) {
        this.logAsyncClick(screenName, moduleId, index, "");
    }

    public void logAsyncView(final String screenName, final CustomLogMap viewData) {
        final Runnable syncTask = new Runnable() {
            @Override
            public void run() {
                // logView already catches and reports, so this task needs no catch of its own.
                logView(screenName, viewData);
            }
        };
        SerialExecutor.INSTANCE.execute(syncTask);
    }

    public void logAsyncView(final String screenName, final CustomLogList links) {
        final Runnable syncTask = new Runnable() {
            @Override
            public void run() {
                logView(screenName, links);
            }
        };
        SerialExecutor.INSTANCE.execute(syncTask);
    }

    public void logAsyncView(final String screenName, final CustomLogList links, final HashMap<String, String> pageData) {
        final Runnable syncTask = new Runnable() {
            @Override
            public void run() {
                logView(screenName, links, pageData);
            }
        };
        SerialExecutor.INSTANCE.execute(syncTask);
    }

    public void logInViews(ArrayList<HashMap<String, String>> links) {
        try {
            mSender.addLinkEnters(links);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logInViews", e);
        }
    }

    public void logInView(String moduleId, String index, String linkType) {
        HashMap<String, String> link = new HashMap<>();
        // One link becomes a single-element list. linkType is stored under _cl_position, and the
        // shorter overload passes an empty string for it.
        link.put("_cl_module", moduleId);
        link.put("_cl_link", index);
        link.put("_cl_position", linkType);

        ArrayList<HashMap<String, String>> links = new ArrayList<>();
        links.add(link);

        this.logInViews(links);
    }

    public void logInView(String moduleId, String index) {
        this.logInView(moduleId, index, "");
    }

    public void logOutViews(ArrayList<HashMap<String, String>> links) {
        try {
            mSender.addLinkExits(links);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logOutViews", e);
        }
    }

    public void logOutView(String moduleId, String index, String linkType) {
        // Same map shape as logInView, but handed to addLinkExits.
        HashMap<String, String> link = new HashMap<>();
        link.put("_cl_module", moduleId);
        link.put("_cl_link", index);
        link.put("_cl_position", linkType);

        ArrayList<HashMap<String, String>> links = new ArrayList<>();
        links.add(link);

        this.logOutViews(links);
    }

    public void logOutView(String moduleId, String index) {
        this.logOutView(moduleId, index, "");
    }

    public void flushViewable() {
        try {
            mSender.flushViewTime();
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.flushViewable", e);
        }
    }

    public void logAllViewableAndFlushImmediately() {
        try {
            mSender.flushAll();
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logAllViewableAndFlushImmediately", e);
        }
    }

    public void logEvent(String eventId, HashMap<String, String> customData) {
        try {
            mSender.logEvent(eventId, customData);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logEvent", e);
        }
    }

    public void logStart(final String screenName, HashMap<String, String> extras) {
        try {
            mSender.startPage(screenName, extras);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logStart", e);
        }
    }

    public void resetSession() {
        try {
            // 各種情報のリセット
            mSender.asid = null;
            mSender.scrollPositions.clear();
            mSender.linkIndexes.clear();
            mSender.pendingLinks.clear();

            mSender.generateAsid();
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.resetSession", e);
        }
    }

    public String getPsid() {
        try {
            return mSender.asid;
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.getPsid", e);
        }
        // Reached when reading asid throws, for example when mSender is null.
        return null;
    }

    public void logStart() {
        // Both arguments are null: no screen name and no extras.
        this.logStart(null, null);
    }

    public static void logStart(Context context) {
        CustomLogSender.logStart(context, null, null);
    }

    public static void logStart(Context context, final String screenName, HashMap<String, String> extras) {
        try {
            // Builds a new CustomLogSenderImpl on every call, so it shares no state with any
            // CustomLogSender instance. Its third argument is CustomLogPrivate's appHierarchyId.
            new CustomLogSenderImpl(context, "", CustomLogPrivate.getInstance().appHierarchyId).startPage(screenName, extras);
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogSender.logStart", e);
        }
    }

}
