/*
 * Collects page views, clicks, custom events and link-visibility timings for one screen and
 * forwards them to the shared CustomLogger singleton. Every record carries the app id and a random
 * session id (asid) made during construction. sendView and its two wrappers check nested link and
 * page maps, number links through getLinkIndex and pass the result to logView, while sendClick,
 * startPage and logEvent go through logClick or sendEvent. addLinkEnters and addLinkExits track
 * visible links in pendingLinks and append compact entries to viewTimeBuffer, which is sent as an
 * l_viewtime event by flushViewTime. endPage and flushAll close links that are still visible, emit
 * buffered data and ask the logger to flush half a second later.
 */
package jp.co.weltalin.android.customlog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public final class CustomLogSenderImpl {
    /**
     * 24-character session id from generateAsid, attached to every view, click and event sent by
     * this instance.
     */
    public String asid;
    public long appId;
    public CustomLogPrivate config;
    public CustomLogMap customLogMap;
    public CustomLogger logger;
    public Context appContext;
    /**
     * Package of the caller that started the Activity, taken in init; startPage uses it as
     * _cl_referer when no explicit referer is given.
     */
    public String referer = "";
    /**
     * Scroll positions keyed by "_global_" or "name:value"; endPage sends one scrnpos event per
     * entry and then clears the map.
     */
    public final HashMap<String, String> scrollPositions = new HashMap<>();
    /**
     * Ordered link keys per module name; a key's list position plus one is the link index reported
     * in views, clicks and view-time entries.
     */
    public final HashMap<String, ArrayList<LinkKey>> linkIndexes = new HashMap<>();
    /**
     * Links that have entered the view and not yet exited; this keeps a visible link from being
     * logged as entering twice.
     */
    public final HashSet<LinkKey> pendingLinks = new HashSet<>();
    /**
     * Concatenated "+module:index#time" and "+module:index~time" entries; it is kept at or under
     * 3000 characters and emptied when sent.
     */
    public String viewTimeBuffer = "";

    // Returns the 1-based index of the link within its module, registering it on first use.
    public final synchronized int getLinkIndex(String moduleName, String linkName, String position) {
        // The module name is left out of the stored key because each module has its own list. For
        // module "m", links "a", "b", then "a" again (empty position) get 1, 2, 1; "a" with
        // position "top" gets 3. The method is synchronized so two threads cannot be given the
        // same index.
        ArrayList<LinkKey> keys = this.linkIndexes.get(moduleName);
        LinkKey linkKey = new LinkKey("", linkName, position);
        if (keys == null) {
            keys = new ArrayList<>();
        }
        if (keys.contains(linkKey)) {
            return keys.indexOf(linkKey) + 1;
        }
        keys.add(linkKey);
        this.linkIndexes.put(moduleName, keys);
        return keys.size();
    }

    public final void generateAsid() {
        String id;
        try {
            // The seed mixes both clocks so that instances created close together start from
            // different random sequences.
            long nanoTime = (System.nanoTime() * System.currentTimeMillis()) % Long.MAX_VALUE;
            Random random = new Random();
            random.setSeed(nanoTime);
            id = "";
            // Each of 6 random ints gives 4 base-62 digits, least significant first, so the id is
            // 24 characters. For example, 125 gives 125 % 62 = 1 ('b'), then 2 ('c'), then 0 and
            // 0, which is "bcaa".
            for (int i = 0; i < 6; i++) {
                int nextInt = random.nextInt(Integer.MAX_VALUE);
                for (int j = 0; j < 4; j++) {
                    int charIndex = nextInt % 62;
                    nextInt /= 62;
                    id = id + String.valueOf("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(charIndex));
                }
            }
        } catch (Exception e) {
            // On failure the asid falls back to the current time in milliseconds as a decimal
            // string.
            CustomLogUtil.reportException("CustomLogSenderImple.genAsid", e);
            id = String.valueOf(System.currentTimeMillis());
        }
        this.asid = id;
    }

    public final void postDebugLog(String type, String msg) {
        // The toast is posted to the main looper, so callers may be on any thread; nothing is
        // shown unless the shared config is both initialized and has log reporting on.
        if (this.config.initialized && this.config.logReportEnabled) {
            new Handler(Looper.getMainLooper()).post(new ToastMessage(this.appContext, this.appId, type, msg));
        }
    }

    public final void flushViewTime() {
        synchronized (this) {
            // The instance lock is re-entrant, so addLinkEnters and addLinkExits can call this
            // while they already hold it.
            if (!CustomLogger.isEmpty(this.viewTimeBuffer)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("viewtime", this.viewTimeBuffer);
                // The buffer is cleared only after the event is handed to sendEvent, so the same
                // entries are not sent twice.
                sendEvent("l_viewtime", params);
                this.viewTimeBuffer = "";
            }
        }
    }

    /**
     * Expects a map with "linkData" (a list of module maps, each with "_cl_module" and "links")
     * and "pageData" (a map of page parameters). It runs in two passes: the first drops invalid
     * keys and malformed modules or links and adds "_cl_index" to each kept link, and the second
     * turns the kept structure into LinkModuleCreator events for logView.
     */
    public final void sendView(String referer2, CustomLogMap pageParams) {
        if (this.config.logReportEnabled) {
            String toastMsg = "";
            // The debug summary is built inside a try, so a null pageParams only produces an empty
            // toast message here; it is replaced by an empty map just below.
            try {
                Object linksCandidate = pageParams.get("linkData");
                CustomLogList clLinks = new CustomLogList<>();
                try {
                    if (linksCandidate == null || !(linksCandidate instanceof CustomLogList)) {
                        clLinks = new CustomLogList<>();
                    } else {
                        clLinks = (CustomLogList) linksCandidate;
                    }
                } catch (Exception e) {
                    clLinks = new CustomLogList<>();
                }
                Object paramsCandidate = pageParams.get("pageData");
                HashMap pageMap = new HashMap();
                try {
                    pageMap = (paramsCandidate == null || !(paramsCandidate instanceof HashMap)) ? new HashMap() : (HashMap) paramsCandidate;
                } catch (Exception e) {
                    pageMap = new HashMap();
                }
                toastMsg = "リンクデータ:\n".concat(ToastMessage.formatLinks(clLinks));
                String pStr = ToastMessage.formatParams(pageMap);
                if (!pStr.equals("")) {
                    toastMsg = toastMsg + "ページパラメータ:\n" + pStr;
                }
            } catch (Exception e) {
                toastMsg = "";
            }
            postDebugLog("View", toastMsg);
        }
        if (pageParams == null) {
            pageParams = new CustomLogMap();
        }
        CustomLogMap pageData = null;
        Object params = pageParams.get("pageData");
        if (params instanceof CustomLogMap) {
            pageData = (CustomLogMap) params;
            // Invalid page keys are removed from the caller's own pageData map, not from a copy.
            Iterator customLogMapIterator = pageData.keySet().iterator();
            while (customLogMapIterator.hasNext()) {
                if (!CustomLogUltUtil.isValidPageParam((String) customLogMapIterator.next())) {
                    customLogMapIterator.remove();
                }
            }
        }
        if (pageData == null) {
            pageData = new CustomLogMap();
        }
        Object vprs = pageParams.get("linkData");
        CustomLogList links = new CustomLogList<>();
        if (vprs instanceof CustomLogList) {
            Iterator arrayListIterator = ((CustomLogList) vprs).iterator();
            while (true) {
                if (arrayListIterator.hasNext()) {
                    Object lca = arrayListIterator.next();
                    if (!(lca instanceof CustomLogMap)) {
                        String tag = CustomLogUtil.sharedBCookie;
                        LoggerProvider.getLogger();
                        continue;
                    }
                    CustomLogMap linkConfig = (CustomLogMap) lca;
                    Object moduleCandidate = linkConfig.get("_cl_module");
                    // A module entry needs "_cl_module" as either a plain name string or a map
                    // holding "name" and an optional "params" map; anything else is skipped.
                    if (moduleCandidate == null) {
                        String tag = CustomLogUtil.sharedBCookie;
                        LoggerProvider.getLogger();
                        continue;
                    } else {
                        String incomingModuleId = "";
                        if (moduleCandidate instanceof String) {
                            incomingModuleId = (String) moduleCandidate;
                        } else if (moduleCandidate instanceof CustomLogMap) {
                            CustomLogMap moduleMap = (CustomLogMap) moduleCandidate;
                            Object nameCandidate = moduleMap.get("name");
                            if (nameCandidate instanceof String) {
                                incomingModuleId = (String) nameCandidate;
                            }
                            Object vp = moduleMap.get("params");
                            CustomLogMap validatedDetails = new CustomLogMap();
                            if (vp instanceof CustomLogMap) {
                                // Module params are cloned before filtering, and the filtered copy
                                // replaces "params" in the given module map, so a non-map "params"
                                // becomes an empty map.
                                validatedDetails = (CustomLogMap) ((CustomLogMap) vp).clone();
                                Iterator detailIterator = validatedDetails.keySet().iterator();
                                while (detailIterator.hasNext()) {
                                    if (!CustomLogUltUtil.isValidCustomKey((String) detailIterator.next())) {
                                        detailIterator.remove();
                                    }
                                }
                            }
                            moduleMap.put("params", validatedDetails);
                        }
                        // A module whose name resolves to the empty string, or one with no
                        // non-empty "links" list, adds nothing to the output.
                        if (incomingModuleId.equals("")) {
                            String tag = CustomLogUtil.sharedBCookie;
                            LoggerProvider.getLogger();
                        } else {
                            CustomLogList modules = new CustomLogList<>();
                            Object linksCandidate2 = linkConfig.get("links");
                            if (!(linksCandidate2 instanceof CustomLogList)) {
                                String tag = CustomLogUtil.sharedBCookie;
                                LoggerProvider.getLogger();
                            } else {
                                CustomLogList linkArrayList = (CustomLogList) linksCandidate2;
                                int numLinksInModule = linkArrayList.size();
                                if (numLinksInModule <= 0) {
                                    String tag = CustomLogUtil.sharedBCookie;
                                    LoggerProvider.getLogger();
                                } else {
                                    Iterator linkIterator = linkArrayList.iterator();
                                    String validatedLinkName = "";
                                    String validatedPosition = "";
                                    while (true) {
                                        if (linkIterator.hasNext()) {
                                            Object candidate = linkIterator.next();
                                            // The position is reset for each link, so a link
                                            // without "_cl_position" never inherits the previous
                                            // link's position.
                                            validatedPosition = "";
                                            CustomLogMap linkInfo = new CustomLogMap();
                                            CustomLogMap paramsMap = new CustomLogMap();
                                            if (candidate instanceof String) {
                                                validatedLinkName = (String) candidate;
                                                linkInfo.put("name", validatedLinkName);
                                            } else if (candidate instanceof CustomLogMap) {
                                                // For map links, linkInfo is the caller's map
                                                // itself; its "params" is later overwritten with the
                                                // filtered copy that includes "_cl_index".
                                                linkInfo = (CustomLogMap) candidate;
                                                Object linkNameCandidate = linkInfo.get("name");
                                                if (!(linkNameCandidate instanceof String)) {
                                                    String tag = CustomLogUtil.sharedBCookie;
                                                    LoggerProvider.getLogger();
                                                    continue;
                                                } else {
                                                    validatedLinkName = (String) linkNameCandidate;
                                                    Object paramsCandidate2 = linkInfo.get("params");
                                                    if (paramsCandidate2 instanceof CustomLogMap) {
                                                        paramsMap = (CustomLogMap) ((CustomLogMap) paramsCandidate2).clone();
                                                        Iterator paramIterator = paramsMap.keySet().iterator();
                                                        while (paramIterator.hasNext()) {
                                                            if (!CustomLogUltUtil.isValidCustomKey((String) paramIterator.next())) {
                                                                paramIterator.remove();
                                                            }
                                                        }
                                                        // A non-string position is turned into text with
                                                        // toString, so a numeric 2 is indexed under "2".
                                                        Object position = paramsMap.get("_cl_position");
                                                        if (position instanceof String) {
                                                            validatedPosition = (String) position;
                                                        } else if (position != null) {
                                                            validatedPosition = position.toString();
                                                        }
                                                    }
                                                }
                                            } else {
                                                String tag = CustomLogUtil.sharedBCookie;
                                                LoggerProvider.getLogger();
                                                continue;
                                            }
                                            // The index is assigned in the order links arrive, so
                                            // repeated views of the same page reuse the numbers
                                            // from the first view.
                                            paramsMap.put("_cl_index", String.valueOf(getLinkIndex(incomingModuleId, validatedLinkName, validatedPosition)));
                                            linkInfo.put("params", paramsMap);
                                            modules.add(linkInfo);
                                        } else {
                                            break;
                                        }
                                    }
                                    // Modules are kept only if at least one link survived, and the
                                    // original "_cl_module" value, string or map, is passed
                                    // through.
                                    if (modules.size() > 0) {
                                        CustomLogMap moduleData = new CustomLogMap();
                                        moduleData.put("_cl_module", moduleCandidate);
                                        moduleData.put("links", modules);
                                        links.add(moduleData);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        } else {
            String tag = CustomLogUtil.sharedBCookie;
            LoggerProvider.getLogger();
            // If linkData is missing or not a list, no link events are built, but the view is
            // still logged with its page data.
            links = null;
        }
        long appId2 = this.appId;
        if (links == null) {
            links = new CustomLogList<>();
        }
        CustomLogPageData pageData2 = new CustomLogPageData();
        // Page values are turned into strings and null becomes "", so a value of 5 is logged as
        // "5".
        for (Map.Entry next : pageData.entrySet()) {
            String value = "";
            if (next.getValue() != null) {
                value = next.getValue().toString();
            }
            pageData2.put((String) next.getKey(), value);
        }
        String asid2 = this.asid;
        EventList events = new EventList();
        Iterator moduleIterator = links.iterator();
        while (moduleIterator.hasNext()) {
            Object linkConfig2 = moduleIterator.next();
            if (linkConfig2 instanceof CustomLogMap) {
                CustomLogMap linkConfigMap = (CustomLogMap) linkConfig2;
                LinkModuleCreator module = new LinkModuleCreator();
                Object moduleCandidate2 = linkConfigMap.get("_cl_module");
                // A string module gets no params, and a map module passes its params into the new
                // module only when "name" is a string.
                if (moduleCandidate2 instanceof String) {
                    module.setModule((String) moduleCandidate2, null);
                } else if (moduleCandidate2 instanceof CustomLogMap) {
                    CustomLogMap moduleMap2 = (CustomLogMap) moduleCandidate2;
                    Object nameCandidate2 = moduleMap2.get("name");
                    if (nameCandidate2 instanceof String) {
                        Object paramss = moduleMap2.get("params");
                        if (paramss instanceof CustomLogMap) {
                            CustomLogPageData vp2 = new CustomLogPageData();
                            for (Map.Entry entry : ((CustomLogMap) paramss).entrySet()) {
                                vp2.put((String) entry.getKey(), entry.getValue());
                            }
                            module.setModule((String) nameCandidate2, vp2);
                        } else {
                            module.setModule((String) nameCandidate2, null);
                        }
                    }
                } else {
                    // Entries whose "_cl_module" is neither a string nor a map produce no event.
                    continue;
                }
                Object linksCandidate3 = linkConfigMap.get("links");
                if (linksCandidate3 instanceof CustomLogList) {
                    Iterator linkIterator = ((CustomLogList) linksCandidate3).iterator();
                    while (linkIterator.hasNext()) {
                        Object linkCandidate = linkIterator.next();
                        if (linkCandidate instanceof String) {
                            module.addLink((String) linkCandidate, null);
                        } else if (linkCandidate instanceof CustomLogMap) {
                            CustomLogMap linkMap = (CustomLogMap) linkCandidate;
                            Object linkNameCandidate2 = linkMap.get("name");
                            if (linkNameCandidate2 instanceof String) {
                                Object linkParamsCandidate = linkMap.get("params");
                                if (linkParamsCandidate instanceof CustomLogMap) {
                                    CustomLogPageData vp3 = new CustomLogPageData();
                                    for (Map.Entry entry : ((CustomLogMap) linkParamsCandidate).entrySet()) {
                                        vp3.put((String) entry.getKey(), entry.getValue());
                                    }
                                    module.addLink((String) linkNameCandidate2, vp3);
                                } else {
                                    module.addLink((String) linkNameCandidate2, null);
                                }
                            }
                        }
                    }
                }
                // The module's collected links are stored in its params map, and that map is what
                // logView receives as one event.
                module.moduleParams._put("links", module.links);
                events.add(module.moduleParams);
            }
        }
        this.logger.logView(referer2, appId2, asid2, pageData2, events);
    }

    /**
     * Converts the typed page data into the map form sendView expects and delegates to it; null
     * page data becomes empty.
     */
    @Deprecated
    public final void sendViewWithLinks(String referer2, CustomLogList links, CustomLogPageData pageData) {
        if (pageData == null) {
            pageData = new CustomLogPageData();
        }
        CustomLogMap map = new CustomLogMap();
        for (Map.Entry entry : pageData.entrySet()) {
            map.put((String) entry.getKey(), entry.getValue());
        }
        CustomLogMap pageParams = new CustomLogMap();
        pageParams.put("linkData", links);
        pageParams.put("pageData", map);
        sendView(referer2, pageParams);
    }

    /**
     * Same as sendViewWithLinks but takes plain string page parameters, and null values become ""
     * before they reach sendView.
     */
    public final void sendViewWithLinkMap(String referer2, CustomLogList links, HashMap<String, String> vpcs) {
        if (vpcs == null) {
            vpcs = new HashMap<>();
        }
        CustomLogMap pageData = new CustomLogMap();
        for (Map.Entry<String, String> entry : vpcs.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                value = "";
            }
            pageData.put(entry.getKey(), value);
        }
        CustomLogMap params = new CustomLogMap();
        params.put("linkData", links);
        params.put("pageData", pageData);
        sendView(referer2, params);
    }

    /**
     * The type argument is the referer, and it takes priority over the stored calling package.
     * Invalid keys are removed from the caller's map, which is then sent as the "start" event.
     */
    public final void startPage(String type, HashMap<String, String> pageParams) {
        if (pageParams == null) {
            pageParams = new HashMap<>();
        }
        Iterator it = pageParams.keySet().iterator();
        while (it.hasNext()) {
            if (!CustomLogUltUtil.isValidPageParam((String) it.next())) {
                it.remove();
            }
        }
        if (!CustomLogger.isEmpty(type)) {
            pageParams.put("_cl_referer", type);
        } else if (!CustomLogger.isEmpty(this.referer)) {
            pageParams.put("_cl_referer", this.referer);
        }
        sendEvent("start", pageParams);
    }

    /**
     * Formats epoch time as seconds and milliseconds with three fraction digits, for example 12345
     * ms gives "12.345"; the same string is used in every entry of one batch.
     */
    public static String currentTimeString() {
        long t = System.currentTimeMillis();
        return String.format(Locale.getDefault(), "%d.%03d", new Object[]{Integer.valueOf((int) (t / 1000)), Integer.valueOf((int) (t % 1000))});
    }

    // Buffers "+module:index#time" entries for links that came into view.
    public final void addLinkEnters(ArrayList<HashMap<String, String>> vlas) {
        // The current time is read once, so all links in one call share a timestamp. Entries
        // missing a module or link name are skipped. An entry is added only when the link is not
        // already in pendingLinks.
        if (vlas != null) {
            String currentTime = currentTimeString();
            Iterator it = vlas.iterator();
            while (it.hasNext()) {
                HashMap<String, String> vla = (HashMap) it.next();
                String moduleName = (String) vla.get("_cl_module");
                String linkName = (String) vla.get("_cl_link");
                if (CustomLogger.isEmpty(moduleName) || CustomLogger.isEmpty(linkName)) {
                    String tag = CustomLogUtil.sharedBCookie;
                    LoggerProvider.getLogger();
                } else {
                    String linkPosition = (String) vla.get("_cl_position");
                    if (linkPosition == null) {
                        linkPosition = "";
                    }
                    LinkKey key = new LinkKey(moduleName, linkName, linkPosition);
                    if (!this.pendingLinks.contains(key)) {
                        this.pendingLinks.add(key);
                        int index = getLinkIndex(moduleName, linkName, linkPosition);
                        // For module "top", index 3 and time "12.345" the entry is
                        // "+top:3#12.345".
                        String compressedTime = "+" + moduleName + ":" + index + "#" + currentTime;
                        synchronized (this) {
                            // If appending would push the buffer past 3000 characters, the buffer
                            // is sent first and the new entry starts a fresh one.
                            if (this.viewTimeBuffer.length() + compressedTime.length() > 3000) {
                                flushViewTime();
                                this.viewTimeBuffer = "";
                            }
                            this.viewTimeBuffer += compressedTime;
                        }
                    }
                }
            }
        }
    }

    // Buffers "+module:index~time" entries for links that left the view.
    public final void addLinkExits(ArrayList<HashMap<String, String>> vlas) {
        // This mirrors addLinkEnters, but it only records links that are currently in pendingLinks
        // and removes them from it, so an exit without a matching enter is ignored.
        if (vlas != null) {
            String currentTime = currentTimeString();
            Iterator it = vlas.iterator();
            while (it.hasNext()) {
                HashMap<String, String> vla = (HashMap) it.next();
                String moduleName = (String) vla.get("_cl_module");
                String linkName = (String) vla.get("_cl_link");
                if (CustomLogger.isEmpty(moduleName) || CustomLogger.isEmpty(linkName)) {
                    String tag = CustomLogUtil.sharedBCookie;
                    LoggerProvider.getLogger();
                } else {
                    String linkPosition = (String) vla.get("_cl_position");
                    if (linkPosition == null) {
                        linkPosition = "";
                    }
                    LinkKey key = new LinkKey(moduleName, linkName, linkPosition);
                    if (this.pendingLinks.contains(key)) {
                        this.pendingLinks.remove(key);
                        int index = getLinkIndex(moduleName, linkName, linkPosition);
                        // "~" marks an exit where "#" marks an entry, for example "+top:3~15.000".
                        String compressedTime = "+" + moduleName + ":" + index + "~" + currentTime;
                        synchronized (this) {
                            if (this.viewTimeBuffer.length() + compressedTime.length() > 3000) {
                                flushViewTime();
                                this.viewTimeBuffer = "";
                            }
                            this.viewTimeBuffer += compressedTime;
                        }
                    }
                }
            }
        }
    }

    /**
     * Records exits for all visible links, sends the buffer and then delays the logger flush by
     * 500 ms so queued sends can reach it first. Unlike endPage it sends no scroll positions and
     * no p_viewtime. The no-argument Handler binds to the calling thread's Looper, so this must
     * run on a thread that has one.
     */
    public final void flushAll() {
        if (this.pendingLinks.size() > 0) {
            // The keys are copied into a new list first, because addLinkExits removes entries from
            // pendingLinks while it works.
            ArrayList<HashMap<String, String>> vpcs = new ArrayList<>();
            Iterator it = this.pendingLinks.iterator();
            while (it.hasNext()) {
                LinkKey linkkey = (LinkKey) it.next();
                HashMap<String, String> vpc = new HashMap<>();
                vpc.put("_cl_module", linkkey.module);
                vpc.put("_cl_link", linkkey.link);
                vpc.put("_cl_position", linkkey.position);
                vpcs.add(vpc);
            }
            addLinkExits(vpcs);
        }
        flushViewTime();
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                CustomLogSenderImpl.this.logger.flush();
            }
        }, 500);
    }

    /**
     * Ends the page in a fixed order: exits for visible links, one scrnpos event per stored scroll
     * position, the l_viewtime buffer, a p_viewtime event holding "~" plus the current time, and
     * finally a logger flush delayed by 500 ms. Like flushAll, it needs a Looper on the calling
     * thread.
     */
    public final void endPage() {
        if (this.pendingLinks.size() > 0) {
            ArrayList<HashMap<String, String>> vpcs = new ArrayList<>();
            Iterator it = this.pendingLinks.iterator();
            while (it.hasNext()) {
                LinkKey linkkey = (LinkKey) it.next();
                HashMap<String, String> vpc = new HashMap<>();
                vpc.put("_cl_module", linkkey.module);
                vpc.put("_cl_link", linkkey.link);
                vpc.put("_cl_position", linkkey.position);
                vpcs.add(vpc);
            }
            addLinkExits(vpcs);
        }
        synchronized (this) {
            for (Map.Entry<String, String> entry : this.scrollPositions.entrySet()) {
                String key = entry.getKey();
                HashMap<String, String> scrollParams = new HashMap<>();
                scrollParams.put("scrnpos", entry.getValue());
                // The "_global_" key sends only the position, and a key with no colon also adds no
                // element field.
                if (!"_global_".equals(key)) {
                    // Keys other than "_global_" carry "name:value" of the scrolled element.
                    String[] parts = key.split(":", 2);
                    if (parts.length == 2) {
                        scrollParams.put(parts[0], parts[1]);
                    }
                }
                sendEvent("scrnpos", scrollParams);
            }
            // Clearing under the same lock makes sure each stored position is sent only once.
            this.scrollPositions.clear();
        }
        flushViewTime();
        String currentTime = currentTimeString();
        HashMap<String, String> viewTime = new HashMap<>();
        viewTime.put("viewtime", "~".concat(currentTime));
        sendEvent("p_viewtime", viewTime);
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                CustomLogSenderImpl.this.logger.flush();
            }
        }, 500);
    }

    /**
     * Copies the parameters into a fresh CustomLogPageData, so later changes to the caller's map
     * do not affect the logged event; null parameters mean an event with no data.
     */
    public final void sendEvent(String eventName, HashMap<String, String> pageParams) {
        long appId2 = this.appId;
        CustomLogPageData pageData = new CustomLogPageData();
        if (pageParams != null) {
            pageData.putAll(pageParams);
        }
        String asid2 = this.asid;
        this.logger.logEvent(eventName, appId2, asid2, pageData);
    }

    public final void sendClick(String moduleName, String linkName, String position, HashMap<String, String> pageParams) {
        String toastMsg = "";
        // A null module or link name stops the click from being logged at all, while a null
        // position is treated as "".
        if (moduleName == null) {
            String tag = CustomLogUtil.sharedBCookie;
            LoggerProvider.getLogger();
            return;
        } else if (linkName == null) {
            String tag = CustomLogUtil.sharedBCookie;
            LoggerProvider.getLogger();
            return;
        } else {
            if (position == null) {
                position = "";
            }
            // Invalid page keys are removed from the caller's map in place before being copied
            // into the click record.
            if (pageParams != null) {
                Iterator it = pageParams.keySet().iterator();
                while (it.hasNext()) {
                    if (!CustomLogUltUtil.isValidPageParam((String) it.next())) {
                        it.remove();
                    }
                }
            }
            HashMap<String, String> vla = new HashMap<>();
            vla.put("_cl_module", moduleName);
            vla.put("_cl_link", linkName);
            vla.put("_cl_position", position);
            // Clicks share the same numbering as views and visibility entries, so a click can be
            // matched to the link shown at that index.
            vla.put("_cl_index", String.valueOf(getLinkIndex(moduleName, linkName, position)));
            if (this.config.logReportEnabled) {
                try {
                    String msg = moduleName;
                    if (!linkName.equals("")) {
                        msg = moduleName + ", " + linkName;
                    }
                    if (!position.equals("")) {
                        msg = msg + ", " + position;
                    }
                    String pStr = ToastMessage.formatParams(pageParams);
                    if (!pStr.equals("")) {
                        msg = msg + "\nページパラメータ:\n" + pStr;
                    }
                    toastMsg = msg;
                } catch (Exception e) {
                }
                postDebugLog("Click", toastMsg);
            }
            long appId2 = this.appId;
            CustomLogPageData pageData = new CustomLogPageData();
            if (pageParams != null) {
                pageData.putAll(pageParams);
            }
            String asid2 = this.asid;
            EventExtras eventExtras = new EventExtras();
            String module = (String) vla.get("_cl_module");
            String link = (String) vla.get("_cl_link");
            String index = (String) vla.get("_cl_index");
            if (module != null) {
                eventExtras.putInternal("_cl_module", module);
            }
            if (link != null) {
                eventExtras.putInternal("_cl_link", link);
            }
            if (index != null) {
                eventExtras.putInternal("_cl_index", index);
            }
            // Module, link and index always go in as internal extras, but the position is added
            // through put only when it is non-empty.
            if (!(vla.get("_cl_position") == null || "".equals(vla.get("_cl_position")))) {
                eventExtras.put("_cl_position", (String) vla.get("_cl_position"));
            }
            this.logger.logClick(appId2, asid2, pageData, eventExtras);
        }
    }

    /**
     * A key is kept only if it passes both the track-key and page-param checks, and failing keys
     * are removed from the caller's map. A null event name sends nothing.
     */
    public final void logEvent(String eventName, HashMap<String, String> details) {
        String toastMsg = "";
        if (eventName != null) {
            if (details != null) {
                Iterator customIter = details.keySet().iterator();
                while (customIter.hasNext()) {
                    String key = (String) customIter.next();
                    if (!CustomLogUltUtil.isValidTrackKey(key) || !CustomLogUltUtil.isValidPageParam(key)) {
                        customIter.remove();
                    }
                }
            }
            if (this.config.logReportEnabled) {
                try {
                    String msg = "イベント名: " + eventName;
                    String pStr = ToastMessage.formatParams(details);
                    if (!pStr.equals("")) {
                        msg = msg + "\nページパラメータ:\n" + pStr;
                    }
                    toastMsg = msg;
                } catch (Exception e) {
                }
                postDebugLog("Event", toastMsg);
            }
            sendEvent(eventName, details);
            return;
        }
        String tag = CustomLogUtil.sharedBCookie;
        LoggerProvider.getLogger();
    }

    /**
     * Identifies a link by module, link name and position for pendingLinks and the per-module
     * index lists.
     */
    public final class LinkKey {
        public final String module;
        public final String link;
        public final String position;

        public LinkKey(String moduleName, String linkName, String linkPosition) {
            this.module = moduleName;
            this.link = linkName;
            this.position = linkPosition;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (LinkKey.class != obj.getClass()) {
                return false;
            }
            LinkKey linkkey = (LinkKey) obj;
            // Two keys are equal when each of the three fields is either null in both or an equal
            // string in both.
            if (this.module != null || linkkey.module == null) {
                return (this.link != null || linkkey.link == null) && (this.position != null || linkkey.position == null) && ((linkkey.module != null || this.module == null) && ((linkkey.link != null || this.link == null) && ((linkkey.position != null || this.position == null) && ((this.module == null || linkkey.module == null || this.module.equals(linkkey.module)) && ((this.link == null || linkkey.link == null || this.link.equals(linkkey.link)) && (this.position == null || linkkey.position == null || this.position.equals(linkkey.position)))))));
            }
            return false;
        }

        /**
         * Hashes the joined fields, so ("a", "bc", "") and ("ab", "c", "") collide; equals still
         * tells them apart.
         */
        public final int hashCode() {
            return (this.module + this.link + this.position).hashCode();
        }
    }

    /**
     * No app id is given, so appId keeps its default of 0.
     */
    public CustomLogSenderImpl(Context context, String customLoggerId) {
        init(context, customLoggerId, "");
    }

    public CustomLogSenderImpl(Context context, String customLoggerId, String appId2) {
        init(context, customLoggerId, appId2);
    }

    public final void init(Context context, String customLoggerId, String appId2) {
        Context applicationContext = null;
        if (context != null) {
            if (context instanceof Activity) {
                // The calling package becomes the fallback referer used by startPage.
                this.referer = ((Activity) context).getCallingPackage();
            }
            applicationContext = context.getApplicationContext();
        }
        if (applicationContext != null) {
            this.appContext = applicationContext;
        }
        CustomLogger.isEmpty(customLoggerId);
        // A non-empty app id must be a decimal long, because Long.parseLong throws
        // NumberFormatException on anything else.
        if (!CustomLogger.isEmpty(appId2)) {
            if (CustomLogger.isEmpty(appId2)) {
                this.appId = 0;
            } else {
                this.appId = Long.parseLong(appId2);
            }
        }
        generateAsid();
        // The logger and config are process-wide singletons, so all instances share them; the
        // logger is started with the application context only if it is not running yet.
        this.logger = CustomLogger.getInstance();
        this.config = CustomLogPrivate.getInstance();
        if (!this.logger.isStarted()) {
            this.logger.start(this.appContext, null);
        }
    }
}
