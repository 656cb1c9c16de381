/*
 * Sends click, event and view logs through one CustomLogSender built from the given Context. The
 * click methods pass a post's type, label and metadata straight through. logView groups posts by
 * type into link modules and sends them as a single list, and logViews is a varargs front for it.
 * Extra parameters always go through MessageUtils.toHashMap before they reach the sender.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.android.customlog.CustomLogLinkModuleCreator;
import jp.co.weltalin.android.customlog.CustomLogList;
import jp.co.weltalin.android.customlog.CustomLogMap;
import jp.co.weltalin.android.customlog.CustomLogSender;

public final class Analytics {
    public static final int DEFAULT_INDEX = 0;

    static {
        ParcelUtils.listOf(new String[] { "ltarget", "_cl_index", "viewtime", "scrnpos", "aid", "appv", "dpr" });
    }

    public final CustomLogSender sender;

    public Analytics(Context context, String appId) {
        // getClass() serves only as a null check: a null context or appId throws
        // NullPointerException here.
        context.getClass();
        appId.getClass();
        this.sender = new CustomLogSender(context);
    }

    public final void logClick(PostType post) {
        post.getClass();

        String postType = post.postType;
        String label = post.label;
        String metadata = post.metadata;

        sender.logClick("", postType, label, metadata);
    }

    public final void logClickWithParams(PostType post, Map extraParams) {
        // There is no explicit null check on post, but reading post.postType throws
        // NullPointerException for null just the same.
        String postType = post.postType;
        String label = post.label;
        String metadata = post.metadata;

        HashMap<String, String> params = MessageUtils.toHashMap(extraParams);

        sender.logClick("", postType, label, metadata, params);
    }

    public final void logEvent(String event, Map extraParams) {
        event.getClass();
        extraParams.getClass();

        HashMap<String, String> params = MessageUtils.toHashMap(extraParams);

        sender.logEvent(event, params);
    }

    public final void logView(Map extraParams, Iterable posts) {
        extraParams.getClass();
        posts.getClass();

        // A LinkedHashMap keeps post types in first-seen order, so the sent list orders its
        // modules the way the types first appear in posts.
        Map<String, CustomLogLinkModuleCreator> modulesByType = new LinkedHashMap<String, CustomLogLinkModuleCreator>();

        for (PostType post : (Iterable<PostType>) posts) {
            String postType = post.postType;
            String label = post.label;
            String metadata = post.metadata;

            Map<String, String> properties = post.properties;

            // There is one creator per post type: posts of types x, y, x give two modules, x
            // holding the first and third post's links and y holding the second's.
            CustomLogLinkModuleCreator creator = (CustomLogLinkModuleCreator) modulesByType.get(postType);
            if (creator == null) {
                creator = new CustomLogLinkModuleCreator(post.postType);
                modulesByType.put(postType, creator);
            }

            // An empty properties map is sent as null rather than as an empty CustomLogMap.
            CustomLogMap customLogMap = properties.isEmpty() ? null : new CustomLogMap(properties);
            creator.addLinks(label, metadata, customLogMap);
        }

        CustomLogList logList = new CustomLogList();

        for (CustomLogLinkModuleCreator creator : modulesByType.values()) {
            logList.add(creator.get());
        }

        HashMap<String, String> params = MessageUtils.toHashMap(extraParams);

        sender.logView("", logList, params);
    }

    public final void logViews(Map extraParams, PostType... posts) {
        extraParams.getClass();
        posts.getClass();
        logView(extraParams, ArrayUtils.asList(posts));
    }
}
