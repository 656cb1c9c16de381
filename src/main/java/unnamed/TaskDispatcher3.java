/*
 * Runs one of twenty-one small jobs, picked by the kind byte, over a receiver and an argument
 * whose types depend on that kind. The general constructor takes the kind as given, while the
 * LinkScope constructor fixes it to 11 so invoke delegates to openLink. Most branches cast both
 * objects, forward a value, set a field or fire optional callbacks, and return Unit. Kinds 4, 7
 * and 10 return computed results, and kind 17 returns Unit only when a voice session is active,
 * otherwise null.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import jp.co.weltalin.android.ads.video.VideoAdView;
import jp.co.weltalin.android.ads.video.ui.activity.VideoAdActivity;
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

public final class TaskDispatcher3 implements Function0 {

    public final byte kind;
    public final Object receiver;
    public final Object argument;

    /**
     * The holder becomes the receiver and the opener the argument that openLink reads.
     */
    public TaskDispatcher3(LinkScope scope, LinkHolder holder, UrlOpener opener) {
        this.kind = 11;
        this.receiver = holder;
        this.argument = opener;
    }

    // Runs the link's listener, or opens its URL when it has none.
    private Object openLink() {
        // A URL link with a listener never opens its URL, and link types other than the two
        // checked just return Unit.
        LinkAnnotationBase link = (LinkAnnotationBase) ((LinkHolder)this.receiver).link;
        UrlOpener linkHandler = (UrlOpener)this.argument;
        Unit value = Unit.INSTANCE;
        if (link instanceof LinkAnnotationUrl) {
            ContentLambda8 listener = ((LinkAnnotationUrl)link).listener;
            if (listener != null) {
                listener.callback.invoke(listener.tag);
            } else {
                try {
                    String linkUrl = ((LinkAnnotationUrl) link).url;
                    // Throws NullPointerException if the opener is null, before any intent is
                    // built.
                    linkHandler.getClass();
                    try {
                        // Sends a VIEW intent for the parsed URL through the opener's context.
                        linkHandler.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl)));
                    }
                    catch (ActivityNotFoundException e) {
                        // The failure is rewrapped with the URL in its message and then caught by
                        // the outer handler, so a link no app can handle ends with Unit.
                        throw new IllegalArgumentException(EnumUtils.join("Can't open ", linkUrl, "."), e);
                    }
                }
                catch (IllegalArgumentException ignorable) { }
            }
        }
        else if (link instanceof LinkAnnotationClickable) {
            // Clickable links have no fallback: without a listener the click does nothing.
            ContentLambda8 listener = ((LinkAnnotationClickable)link).listener;
            if (listener != null) {
                listener.callback.invoke(listener.tag);
            }
        }
        return value;
    }

    @Override
    public Object invoke() {
        byte pt = this.kind;
        // Stays null unless kind 17 finds an active session; kind 4 also returns it when nothing
        // matches.
        Object monitor = null;
        Unit val = Unit.INSTANCE;
        switch(pt) {
            case 0:
                ((SuspendFunction2)this.receiver).invoke(((CallArguments) this.argument).first, ((CallArguments)this.argument).second);
                return val;
            case 1:
                ((Block)this.receiver).invoke(((ModeState)this.argument).value);
                return val;
            case 2:
                ((Block)this.receiver).invoke(new SummarySelection(((SummaryItem)this.argument).key, ((SummaryItem)this.argument).value));
                return val;
            case 3:
                Callback2 set = (Callback2)this.receiver;
                Deferred consumer = (Deferred)this.argument;

                // Kind 3 walks a table where each long in metadata packs one-byte markers for
                // eight consecutive elements, passing every filled element to the consumer.
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                // With fewer than two metadata words lastIndex is negative and nothing is visited;
                // with four words, groups 0 to 2 are scanned.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // Each byte of the tested value keeps its top bit only when that marker's
                        // top bit is set and its lowest bit is clear; when all eight do, the test
                        // equals the mask and the group is skipped.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // Gives 8 for every group before lastIndex and 7 for the group at
                            // lastIndex, where ~0 >>> 31 is 1; with lastIndex 2, groups 0 and 1
                            // read 8 slots and group 2 reads 7.
                            int slots = 8 - (~(group - lastIndex) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // A metadata byte below 0x80 marks a filled slot.
                                if ((0xffL & word) < 128L) {
                                    // Element index is group times 8 plus slot, so group 2, slot 3
                                    // is element 19.
                                    consumer.accept(elements[(group << 3) + slot]);
                                }
                                word >>= 8;
                            }
                            // Only the last group reads fewer than 8 slots, so this return happens
                            // once that group has been scanned.
                            if (slots != 8) {
                                return val;
                            }
                        }
                        if (group == lastIndex) {
                            return val;
                        }
                        group++;
                    }
                }
                return val;
            case 4:
                RegexPattern regex = (RegexPattern) this.receiver;
                CharSequence sequence = (CharSequence) this.argument;
                // find(0) resets the matcher and searches from the start of the input; a hit is
                // wrapped with the matcher and input in a RegexMatch, and a miss returns null.
                Matcher matcher = regex.pattern.matcher(sequence);
                matcher.getClass();
                return matcher.find(0) ? new RegexMatch(matcher, sequence) : monitor;
            case 5:
                ((BannerPagerController)this.receiver).pager.setCurrentItem(CollectionUtils2.lastIndex((List) this.argument), false);
                return val;
            case 6: ((StateHolder)this.receiver).state = (HolderState)this.argument;
                return val;
            // Builds a descriptor named by the receiver string with no element descriptors,
            // initialised from the sealed serializer.
            case 7: return ActivityFinder.buildDescriptor((String)this.receiver, TypedSingleton.INSTANCE, new SerialDescriptor[0], new SealedDescriptorInit(((SealedClassSerializer)this.argument), (byte) 0));
            case 8: ((Block)this.receiver).invoke(((PayloadEvent)this.argument).payload);
                return val;
            case 9: ((Block)this.receiver).invoke(((Menu2)this.argument).payload);
                return val;
            case 10: return ((DatabaseAction)this.receiver).invoke(((WorkDatabase)this.argument));
            case 11: return openLink();
            case 12:
                Activity activityReference = (VideoAdActivity)this.receiver;
                VideoAdController controller = (VideoAdController)this.argument;
                // The activity is finished before either callback runs; each callback is optional
                // and skipped when null.
                activityReference.finish();
                Function0 adCallback2 = controller.adCallback;
                if (adCallback2 != null) {
                    adCallback2.invoke();
                }
                Block onAdEnd = controller.onAdEnd;
                if (onAdEnd != null) {
                    onAdEnd.invoke(VideoAdEvent.TAPPED_HOME_BUTTON);
                }
                return val;
            case 13:
                VideoAdDetail detail = ((VideoAdDetail)this.receiver);
                VideoAdView videoAdView = ((VideoAdView)this.argument);
                String theUrl = detail.linkUrl;
                // The link handler runs only when the ad detail has a URL and a handler is set,
                // while the TAPPED_DETAIL event goes out whenever an event handler exists.
                if (theUrl != null) {
                    Block onLinkClick = videoAdView.getOnLinkClick();
                    if (onLinkClick != null) {
                        onLinkClick.invoke(theUrl);
                    }
                }
                Block onEvent = videoAdView.getOnEvent();
                if (onEvent != null) {
                    onEvent.invoke(VideoAdEvent.TAPPED_DETAIL);
                }
                return val;
            case 14: ((ComposeHostView)this.receiver).removeOnAttachStateChangeListener((AttachStateListener)this.argument);
                return val;
            case 15: ((ItemController)this.receiver).update((ItemConfig)this.argument);
                return val;
            case 16:
                ViewState $this$startVoiceInputSession = (ViewState)this.receiver;
                Point center = ViewState.viewCenter(((View)this.argument));
                // Without a centre point the work goes to DefaultContextKey.runAsync with a
                // VoiceUiAction. With one, an active session's reveal layout gets a RevealTask at
                // that point with an ActionRunner, and the state is released afterwards whether or
                // not a session exists.
                if (center == null) {
                    DefaultContextKey.runAsync(null, new VoiceUiAction($this$startVoiceInputSession, (byte) 2), 7);
                } else {
                    float x = center.x;
                    float y = center.y;
                    Throwable trace = new Throwable();
                    StackTraceElement trace2 = trace.getStackTrace()[0];
                    String methodName = trace2.getMethodName();
                    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
                    Object localElement = stack[4];

                    VisualizerState session = $this$startVoiceInputSession.activeSession;
                    if (session != null) {
                        ActionRunner onFinalText = new ActionRunner($this$startVoiceInputSession, (byte) 0);
                        RevealAnimationLayout layer = session.revealLayout;
                        // Throws NullPointerException if the session has no reveal layout.
                        layer.getClass();

                        layer.b(new RevealTask(layer, x, y, onFinalText));
                    }

                    $this$startVoiceInputSession.release();
                }
                return val;
            case 17:
                ViewState $this$startVoiceInput = (ViewState)this.receiver;
                List examples = (List)this.argument;
                ArrayList exampleList = $this$startVoiceInput.examples;
                // The given examples replace the state's list and, when a session is active, that
                // session's hint texts too.
                exampleList.clear();
                exampleList.addAll(examples);
                VisualizerState voiceViewState = $this$startVoiceInput.activeSession;
                if (voiceViewState != null) {
                    ArrayList hintTexts = voiceViewState.hintTexts;
                    hintTexts.clear();
                    hintTexts.addAll(examples);
                    monitor = val;
                }
                break;
            case 18:
                ((ViewState)this.receiver).currentState = ((VoiceState)this.argument);
                return val;
            case 19:
                AppOpsManager opsManager = (AppOpsManager)this.receiver;
                AppOpsChangeListener opsChangeListener = (AppOpsChangeListener)this.argument;
                LoginUrlHelper logger = MainFragment.logger;
                opsManager.stopWatchingMode(opsChangeListener);
                return val;
            // Any other kind, including negative bytes, sets the time range on the map helper
            // before the wind layer is added.
            default:
                ((WindLayerController)this.receiver).mapHelper.setTimeRange((TimeRange)this.argument);
                ((WindLayerController)this.receiver).addWindLayer();
                return val;
        }
        return monitor;
    }

    /**
     * The kind is not range-checked: anything outside 0 to 19 runs the wind layer branch.
     */
    public TaskDispatcher3(Object receiver, Object argument, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

}
