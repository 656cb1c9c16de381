/*
 * Loads a VAST video ad for the current request and key, publishes its content and player state
 * through state flows, and drives playback, tracking and fullscreen display. loadAd reuses a
 * cached model for adKey or parses the request's VAST XML into content plus a playback state,
 * caches them, publishes them to playerFlow and stateFlow and keeps the playback in currentAd. On
 * failure it clears both flows and currentAd and reports the error to onAdError. play, saveState,
 * trackProgress, trackEvent and showFullscreen all work from adKey and currentAd, so adRequest and
 * adKey must be set and an ad loaded first; play calls loadAd itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.weltalin.android.ads.video.ui.activity.VideoAdActivity;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public final class VideoAdController {

    /**
     * Sends the tracking beacons for single events from trackEvent.
     */
    public final VastSource vastSource;

    /**
     * Sends progress reports from trackProgress.
     */
    public final MultiRoleHolder adStateHolder;

    public final VastSource eventSource;

    public final HaasLocationClient playerHolder;

    /**
     * Holds the loaded VideoAdContent, or null when nothing is loaded or loading failed;
     * playerFlowHolder is its read-only view.
     */
    public final MutableStateFlowImpl playerFlow;

    public final RadarTracker playerFlowHolder;

    /**
     * Holds the VideoAdState that goes with the content in playerFlow, cleared together with it on
     * failure.
     */
    public final MutableStateFlowImpl stateFlow;

    public final RadarTracker stateFlowHolder;

    /**
     * Starts at SURFACE_VIEW; uiFlowHolder is its read-only view.
     */
    public final MutableStateFlowImpl uiFlow;

    public final RadarTracker uiFlowHolder;

    /**
     * Invoked by loadAd with the ErrorInfo2 of a failed load, if set.
     */
    public c44 onAdError;

    public c44 onAdEnd;

    /**
     * Shared by the player controller and the tracking calls.
     */
    public final pw1 scope;

    public final VideoPlayerController playerController;

    public final AudioSpatializerHolder audioHolder;

    public final LoginUrlHelper loginUrlHelper;

    public a44 adCallback;

    /**
     * Cache key for VideoCache; loadAd, saveState, trackProgress and trackEvent do nothing while
     * it is null.
     */
    public String adKey;

    public String adId;

    public c44 adState;

    /**
     * Supplies the VAST XML and the feedback keys that choose ad type, feedback mode and rate
     * mode.
     */
    public NativeAdData adRequest;

    /**
     * Playback state of the ad last loaded successfully; null after a failed load.
     */
    public PlaybackState currentAd;

    public VideoAdController(Context context) {
        VastSource primarySource = new VastSource((byte) 1);
        MultiRoleHolder holder = new MultiRoleHolder((byte) 6);
        VastSource secondarySource = new VastSource((byte) 0);
        HaasLocationClient client = new HaasLocationClient((byte) 7);
        new DeepLinkRouter();
        new GeoHash();
        this.vastSource = primarySource;
        this.adStateHolder = holder;
        this.eventSource = secondarySource;
        this.playerHolder = client;

        MutableStateFlowImpl playerFlow = MutableStateFlowKt.create(null);
        this.playerFlow = playerFlow;
        this.playerFlowHolder = MessageUtils.asReadOnly(playerFlow);

        MutableStateFlowImpl stateFlow = MutableStateFlowKt.create(null);
        this.stateFlow = stateFlow;
        this.stateFlowHolder = MessageUtils.asReadOnly(stateFlow);

        MutableStateFlowImpl uiFlow = MutableStateFlowKt.create(PlayerViewType.SURFACE_VIEW);
        this.uiFlow = uiFlow;
        this.uiFlowHolder = MessageUtils.asReadOnly(uiFlow);

        gcb job = lt0.a();
        xf2 dispatcher = zt2.a;
        pw1 scope = ScopeUtils.createScope(
            hb2.y(
                job,
                je2.a
            )
        );
        this.scope = scope;
        this.playerController = new VideoPlayerController(scope);
        // The application context is passed on instead of the given one; requireNonNull throws if
        // it is null.
        Context applicationContext = Objects.requireNonNull(context.getApplicationContext());
        this.audioHolder = new AudioSpatializerHolder(applicationContext);
        this.loginUrlHelper = new LoginUrlHelper();
    }

    /**
     * Without a request or a key this returns silently: no flow changes and no error callback.
     */
    public final void loadAd() {
        NativeAdData adData = this.adRequest;
        if (adData == null) {
            return;
        }
        String adKey = this.adKey;
        if (adKey == null) {
            return;
        }
        String vastXml = adData.vastXml;
        FeedbackState feedbackState = adData.feedbackState;

        // A cache hit skips parsing entirely and reuses the stored content, state and playback,
        // including any position stored by saveState.
        VideoAdModel cached = VideoCache.cache.get(adKey);
        BaseTask task;
        if (cached != null) {
            task = new Success(cached.content, cached.state, cached.playback);
        } else if (vastXml == null) {
            task = new Failure(new ErrorInfo2(VastErrorType.VAST_XML_GET_ERROR, "Failed to get VAST XML"));
        } else {
            // Starts as a parse error and becomes Success only when parsing and every build step
            // below succeed, so any missing part ends as this error.
            task = new Failure(new ErrorInfo2(VastErrorType.VAST_XML_PARSE_ERROR, "Failed to parse VAST XML"));
            StringReader reader = new StringReader(vastXml);
            VastResult vastResult = null;
            // A document that fails to parse leaves vastResult null
            parsing:
            {
                try {
                    Document document;
                    try {
                        InputSource source = new InputSource(reader);
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        // Entity expansion and external entities are switched off; a parser that
                        // rejects these features throws, the exception is ignored and parsing goes
                        // ahead.
                        factory.setExpandEntityReferences(false);
                        try {
                            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (Exception unsupported) {
                            // Feature not recognised by this parser implementation
                        }
                        document = factory.newDocumentBuilder().parse(source);
                    } catch (Exception exception) {
                        // Any parse failure leaves the labelled block with vastResult still null,
                        // which keeps the parse-error result.
                        break parsing;
                    }
                    Element root = document.getDocumentElement();
                    root.getClass();
                    String version = WeatherUiUtilKt.attributeOrNull(root, "version");
                    // Only the first Ad element is read; with none, the result carries a null ad,
                    // which later yields no content and the parse error.
                    Node adNode = root.getElementsByTagName("Ad").item(0);
                    Element adElement = adNode instanceof Element ? (Element) adNode : null;
                    VastAd adInfo = null;
                    if (adElement != null) {
                        String id = WeatherUiUtilKt.attributeOrNull(adElement, "id");
                        AdPayload adPayload = (AdPayload) WeatherUiUtilKt.parseFirstElement(adElement, AdPayload.PARSER);
                        adInfo = new VastAd(id, adPayload);
                    }
                    vastResult = new VastResult(version, adInfo);
                } catch (Throwable throwable) {
                    // Any other throwable closes the reader before being rethrown, so the reader
                    // is closed on both paths.
                    FileUtils.closeFinally(reader, throwable);
                    throw throwable;
                }
            }
            reader.close();
            if (vastResult != null) {
                VastAd vastAd = vastResult.ad;
                // A null feedback state or an unknown key matches no constant, because equals
                // against null is false, and falls back to Fullscreen.
                String adKeyStr = feedbackState != null ? feedbackState.adTypeKey : null;
                AdType.Companion.getClass();
                Iterator<AdType> iterator = AdType.allValues.iterator();
                AdType adCfg;
                while (true) {
                    if (!iterator.hasNext()) {
                        adCfg = null;
                        break;
                    }
                    adCfg = iterator.next();
                    if (adCfg.key.equals(adKeyStr)) {
                        break;
                    }
                }
                AdType adType = adCfg == null ? AdType.Fullscreen : adCfg;
                String feedbackKey = feedbackState != null ? feedbackState.feedbackModeKey : null;
                FeedbackMode.Companion.getClass();
                Iterator<FeedbackMode> feedbackIterator = FeedbackMode.allValues.iterator();
                FeedbackMode feedbackOption;
                while (true) {
                    if (!feedbackIterator.hasNext()) {
                        feedbackOption = null;
                        break;
                    }
                    feedbackOption = feedbackIterator.next();
                    if (feedbackOption.key.equals(feedbackKey)) {
                        break;
                    }
                }
                // Same lookup as for the ad type, defaulting to SHOW_WAVE.
                FeedbackMode feedback = feedbackOption == null ? FeedbackMode.SHOW_WAVE : feedbackOption;
                String rateKey = feedbackState != null ? feedbackState.rateModeKey : null;
                RateMode.Companion.getClass();
                Iterator<RateMode> rateIterator = RateMode.allValues.iterator();
                RateMode rateOption;
                while (true) {
                    if (!rateIterator.hasNext()) {
                        rateOption = null;
                        break;
                    }
                    rateOption = rateIterator.next();
                    if (rateOption.key.equals(rateKey)) {
                        break;
                    }
                }
                // Same lookup again, defaulting to SHOW_WAVE.
                RateMode rate = rateOption == null ? RateMode.SHOW_WAVE : rateOption;

                VideoAdContent adModel;
                // The content is built only when every part it needs is present
                build:
                {
                    // Required: a payload, a creative list containing a linear creative with a
                    // media file list, a first media file of positive numeric width and height,
                    // and an extensions list with a first entry. Advertiser, headline, duration,
                    // click-through, icon, companion, link, agency and volume may be missing.
                    if (vastAd != null) {
                        AdPayload adPayload = vastAd.payload;
                        if (adPayload != null) {
                            Advertiser advertiser = adPayload.advertiser;
                            String advertiserName = advertiser != null ? advertiser.name : null;
                            Headline headline = adPayload.headline;
                            String headlineText = headline != null ? headline.text : null;
                            Creatives creatives = adPayload.creatives;
                            if (creatives != null) {
                                Iterable<Creative> creativeList = creatives.items;
                                if (creativeList != null) {
                                    Creative creativeDesc;
                                    Iterator<Creative> it2 = creativeList.iterator();
                                    while (true) {
                                        if (!it2.hasNext()) {
                                            creativeDesc = null;
                                            break;
                                        }
                                        // The first creative that has a linear part is used; later
                                        // linear creatives are ignored.
                                        Creative candidate = it2.next();
                                        if (candidate.linear != null) {
                                            creativeDesc = candidate;
                                            break;
                                        }
                                    }
                                    if (creativeDesc != null) {
                                        Linear linear = creativeDesc.linear;
                                        if (linear != null) {
                                            Duration durationAttr = linear.duration;
                                            String durationStr;
                                            Long duration;
                                            if (durationAttr != null && (durationStr = durationAttr.value) != null) {
                                                Float durFloat = AppHelpers.parseDuration(durationStr);
                                                // The parsed duration keeps only its whole part,
                                                // e.g. 15.9 becomes 15; an unparseable value leaves
                                                // the duration null.
                                                duration = durFloat != null ? Long.valueOf((long) durFloat.floatValue()) : null;
                                            } else {
                                                duration = null;
                                            }
                                            MediaFiles mediaFiles = linear.mediaFiles;
                                            if (mediaFiles != null) {
                                                List<MediaFile> fileList = mediaFiles.files;
                                                if (fileList != null) {
                                                    MediaFile mediaFile = (MediaFile) CollectionUtils2.firstOrNull(fileList);
                                                    if (mediaFile != null) {
                                                        Float width = mediaFile.width != null ? parseFloatOrNull(mediaFile.width) : null;
                                                        Float height = mediaFile.height != null ? parseFloatOrNull(mediaFile.height) : null;
                                                        // Non-numeric, zero or negative sizes stop the
                                                        // build, so the division below never divides by
                                                        // zero.
                                                        if (width != null && height != null && width.floatValue() > 0.0f && height.floatValue() > 0.0f) {
                                                            // For example, 1280 by 720 gives about 1.78.
                                                            float aspectRatio = width.floatValue() / height.floatValue();
                                                            VideoClicks videoClicks = linear.videoClicks;
                                                            ClickThrough clickThrough;
                                                            String clickUrl = videoClicks != null && (clickThrough = videoClicks.clickThrough) != null ? clickThrough.url : null;
                                                            Icons icon = linear.icons;
                                                            String iconUrl = null;
                                                            if (icon != null && (icon.items != null)) {
                                                                List<Icon2> icons = icon.items;
                                                                // Only the first icon's static resource is used.
                                                                Icon2 icon0 = (Icon2) CollectionUtils2.firstOrNull(icons);
                                                                if (icon0 != null) {
                                                                    StaticResource iconSrc = icon0.staticResource;
                                                                    if (iconSrc != null) {
                                                                        iconUrl = iconSrc.url;
                                                                    }
                                                                }
                                                            }
                                                            Creative companionAd;
                                                            // The companion search walks the whole creative list
                                                            // again on its own, so the companion may come from a
                                                            // different creative than the linear part.
                                                            Iterator<Creative> companionIterator = creativeList.iterator();
                                                            while (true) {
                                                                if (!companionIterator.hasNext()) {
                                                                    companionAd = null;
                                                                    break;
                                                                }
                                                                Creative candidate = companionIterator.next();
                                                                if (candidate.companionAds != null) {
                                                                    companionAd = candidate;
                                                                    break;
                                                                }
                                                            }
                                                            CompanionAds nonLinear = companionAd != null ? companionAd.companionAds : null;
                                                            String nonLinearUrl = null;
                                                            if (nonLinear != null) {
                                                                CompanionAd nlCreative = (CompanionAd) CollectionUtils2.firstOrNull(nonLinear.items);
                                                                if (nlCreative != null) {
                                                                    StaticResource resource = nlCreative.staticResource;
                                                                    if (resource != null) {
                                                                        nonLinearUrl = resource.url;
                                                                    }
                                                                }
                                                            }
                                                            Extensions extensions = adPayload.extensions;
                                                            if (extensions != null) {
                                                                List<Extension> extensionList = extensions.items;
                                                                if (extensionList != null) {
                                                                    // Only the first extension supplies link, agency and
                                                                    // volume, while the tracking events below are taken
                                                                    // from every extension.
                                                                    Extension beacon = (Extension) CollectionUtils2.firstOrNull(extensionList);
                                                                    if (beacon != null) {
                                                                        ExtensionLink link = beacon.link;
                                                                        String creativeUrl = link != null ? link.url : null;
                                                                        AgencyInfo agency = beacon.agency;
                                                                        String agencyName = agency != null ? agency.name : null;
                                                                        Volume volume = beacon.volume;
                                                                        String volumeStr;
                                                                        Integer volumeValue;
                                                                        int volumeLevel;
                                                                        // A missing or non-integer volume counts as 0.
                                                                        if (volume != null && (volumeStr = volume.value) != null
                                                                                && (volumeValue = StringOps.parseIntOrNull(volumeStr)) != null) {
                                                                            volumeLevel = volumeValue;
                                                                        } else {
                                                                            volumeLevel = 0;
                                                                        }
                                                                        // Sound is on only for a positive level, e.g. "0"
                                                                        // gives false and "50" gives true.
                                                                        boolean volumeEnabled = volumeLevel > 0;
                                                                        adModel = new VideoAdContent(adType, feedback, rate, aspectRatio, advertiserName, headlineText, duration, clickUrl, iconUrl, nonLinearUrl, agencyName, creativeUrl, volumeEnabled);
                                                                        // Leaving the block here skips the null assignment
                                                                        // below.
                                                                        break build;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached whenever any required part was missing.
                    adModel = null;
                }

                if (adModel != null) {
                    PlaybackState playbackState = null;
                    if (vastAd != null) {
                        AdPayload adPayload = vastAd.payload;
                        if (adPayload != null) {
                            Creatives creatives = adPayload.creatives;
                            if (creatives != null) {
                                Iterable<Creative> list = creatives.items;
                                if (list != null) {
                                    Creative creativeWithVideo;
                                    Iterator<Creative> it = list.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            creativeWithVideo = null;
                                            break;
                                        }
                                        Creative candidate = it.next();
                                        if (candidate.linear != null) {
                                            creativeWithVideo = candidate;
                                            break;
                                        }
                                    }
                                    Linear linear;
                                    MediaFiles mediaFiles;
                                    // Playback state needs the first linear creative's media
                                    // files; without them no Success is produced even though
                                    // content was built.
                                    if (creativeWithVideo != null && (linear = creativeWithVideo.linear) != null && (mediaFiles = linear.mediaFiles) != null) {
                                        ArrayList<TrackingBeaconData> trackingEvents = new ArrayList<>();
                                        Linear linear2;
                                        if (list != null) {
                                            Creative videoCreative;
                                            Iterator<Creative> videoIterator = list.iterator();
                                            while (true) {
                                                if (!videoIterator.hasNext()) {
                                                    videoCreative = null;
                                                    break;
                                                }
                                                Creative candidate = videoIterator.next();
                                                if (candidate.linear != null) {
                                                    videoCreative = candidate;
                                                    break;
                                                }
                                            }
                                            linear2 = videoCreative != null ? videoCreative.linear : null;
                                        } else {
                                            linear2 = null;
                                        }
                                        if (linear2 != null) {
                                            TrackingEvents trackingFile = linear2.trackingEvents;
                                            if (trackingFile != null) {
                                                Iterable<TrackingEvent> videoEventsList = trackingFile.items;
                                                if (videoEventsList != null) {
                                                    // An event is kept only when its type is non-empty,
                                                    // LoginUrlHelper.fromKey returns a non-null type for
                                                    // it, and its URL is non-empty; its offset goes to
                                                    // the trigger unchanged.
                                                    for (TrackingEvent event : videoEventsList) {
                                                        String eventType = event.type;
                                                        if (eventType != null) {
                                                            if (eventType.length() == 0) {
                                                                eventType = null;
                                                            }
                                                            if (eventType != null) {
                                                                TrackingEventType.Companion.getClass();
                                                                TrackingEventType eventTypeEnum = LoginUrlHelper.fromKey(eventType);
                                                                if (eventTypeEnum != null) {
                                                                    String eventUrl = event.url;
                                                                    if (eventUrl != null && eventUrl.length() > 0) {
                                                                        TrackingTrigger trackingEvent = TypeUtils.createTrigger(eventTypeEnum, event.offset);
                                                                        trackingEvents.add(new TrackingBeaconData(trackingEvent, eventUrl));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Beacons from every extension are appended after those of
                                        // the linear creative, keeping document order.
                                        Extensions extensions = adPayload.extensions;
                                        if (extensions != null) {
                                            Iterable<Extension> beacons = extensions.items;
                                            if (beacons != null) {
                                                Iterator<Extension> it3 = beacons.iterator();
                                                while (it3.hasNext()) {
                                                    Extension beacon = it3.next();
                                                    List<TrackingEvent> trackingEvents2 = beacon.trackingEvents;
                                                    for (TrackingEvent event : trackingEvents2) {
                                                        String eventType = event.type;
                                                        if (eventType != null) {
                                                            if (eventType.length() == 0) {
                                                                eventType = null;
                                                            }
                                                            if (eventType != null) {
                                                                TrackingEventType.Companion.getClass();
                                                                TrackingEventType eventTypeEnum = LoginUrlHelper.fromKey(eventType);
                                                                if (eventTypeEnum != null) {
                                                                    String eventUrl = event.url;
                                                                    if (eventUrl != null && eventUrl.length() > 0) {
                                                                        TrackingTrigger trackingEvent = TypeUtils.createTrigger(eventTypeEnum, event.offset);
                                                                        trackingEvents.add(new TrackingBeaconData(trackingEvent, eventUrl));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        TrackingBeacons beaconList = new TrackingBeacons(trackingEvents);
                                        playbackState = new PlaybackState(mediaFiles, beaconList);
                                    }
                                }
                            }
                        }
                    }
                    // Only a full success is cached, with the state starting at PRESTART; failures
                    // are not stored, so the next loadAd for this key parses again.
                    if (playbackState != null) {
                        VideoAdState stateObj = new VideoAdState(PlayerState.PRESTART);
                        VideoAdModel cacheData = new VideoAdModel(adModel, stateObj, playbackState);
                        VideoCache.cache.put(adKey, cacheData);
                        task = new Success(adModel, stateObj, playbackState);
                    }
                }
            }
        }

        // Content is published before state, and both before currentAd changes.
        if (task instanceof Success) {
            Success success = (Success) task;
            PlaybackState playback = success.playback;
            // Calling getClass throws NullPointerException on a null playback before anything is
            // published.
            playback.getClass();

            Object playerValue;
            // The compare-and-set loop replaces whatever value is present and retries if another
            // writer changed it in between.
            do {
                playerValue = this.playerFlow.getValue();
            } while (!this.playerFlow.compareAndSet(playerValue, success.content));

            Object stateValue;
            do {
                stateValue = this.stateFlow.getValue();
            } while (!this.stateFlow.compareAndSet(stateValue, success.state));

            this.currentAd = playback;
        }

        // Flows and currentAd are cleared before the error callback runs, so the callback sees no
        // loaded ad.
        if (task instanceof Failure) {
            Failure failure = (Failure) task;
            Object playerValue;
            do {
                playerValue = this.playerFlow.getValue();
            } while (!this.playerFlow.compareAndSet(playerValue, null));

            Object stateValue;
            do {
                stateValue = this.stateFlow.getValue();
            } while (!this.stateFlow.compareAndSet(stateValue, null));

            this.currentAd = null;
            c44 errorCallback = this.onAdError;
            if (errorCallback != null) {
                errorCallback.invoke(failure.error);
            }
        }
    }

    /**
     * Returns the float value of the text, or null when it is not a number, e.g. "1280" gives
     * 1280.0 and "auto" gives null; callers check for null before calling.
     */
    private static Float parseFloatOrNull(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * With a current slot, playback starts only when the slot is idle after updateState; with no
     * slot it always starts. When not started, the callback runs at once.
     */
    public final void play(Context context, a44 callback) {
        boolean shouldPlay;
        VideoPlayerController controller = this.playerController;
        AdSlot slot = controller.currentSlot();
        if (slot != null) {
            slot.updateState();
            shouldPlay = slot.idle;
        } else {
            shouldPlay = true;
        }
        if (shouldPlay) {
            // Reloading here means playback always uses the latest request and key, and a cache
            // hit restores a stored position.
            loadAd();
            PlaybackState playbackState = (PlaybackState) controller.playbackProvider.invoke();
            if (playbackState == null) {
                // With no playback state the method returns without invoking the callback.
                return;
            }
            pw1 controllerScope = controller.scope;
            xf2 dispatcher = zt2.a;
            // The coroutine step receives the controller, context, playback state and callback;
            // calling the callback is left to that step.
            eb5.m(controllerScope, ((tp4) pm6.a).d, null, new CoroutineStep(controller, context, playbackState, callback, null), 2);
        } else {
            callback.invoke();
        }
    }

    /**
     * Copies mute and position from the current slot into currentAd and writes it back to the
     * cache with the published content and state, so a later loadAd for this key resumes from
     * there.
     */
    public final void saveState() {
        PlaybackState currentPlayback = this.currentAd;
        if (currentPlayback == null) {
            return;
        }
        AdSlot slot = this.playerController.currentSlot();
        // Without a slot, the playback's previous mute and position are kept.
        if (slot != null) {
            currentPlayback.muted = slot.isMuted();
            currentPlayback.position = slot.getPosition();
        }

        String cacheKey = this.adKey;
        VideoAdContent adModel = (VideoAdContent) this.playerFlow.getValue();
        VideoAdState stateModel = (VideoAdState) this.stateFlow.getValue();
        // The cache is written only when key, content and state are all present.
        if (cacheKey != null && adModel != null && stateModel != null) {
            VideoAdModel cacheData = new VideoAdModel(adModel, stateModel, currentPlayback);
            VideoCache.cache.put(cacheKey, cacheData);
        }
    }

    /**
     * Requires a request, key and loaded playback, and returns silently otherwise.
     */
    public final void trackProgress(PlaybackEvent event) {
        NativeAdData adData = this.adRequest;
        if (adData == null) {
            return;
        }
        String cacheKey = this.adKey;
        if (cacheKey == null) {
            return;
        }
        PlaybackState playbackState = this.currentAd;
        if (playbackState == null) {
            return;
        }

        PlaybackEvent.Companion.getClass();
        Float eventTime = (Float) PlaybackEvent.progressPoints.get(event);
        // An event found in progressPoints is sent with its time; any other event is sent without
        // one.
        SummaryKind progress = eventTime != null ? new OmsdkTrackingProgress(event, eventTime.floatValue()) : new SummaryKind2(event);
        this.adStateHolder.sendProgress(adData, cacheKey, playbackState, progress, this.scope);
    }

    public final void trackEvent(TrackingEventType eventType) {
        String cacheKey = this.adKey;
        if (cacheKey == null) {
            return;
        }
        PlaybackState playbackState = this.currentAd;
        if (playbackState == null) {
            return;
        }

        // A null offset is passed because this event is sent on demand, not at a point in the
        // video.
        TrackingTrigger beaconEvent = TypeUtils.createTrigger(eventType, null);
        this.vastSource.sendTracking(cacheKey, playbackState, beaconEvent, this.scope);
    }

    /**
     * Calling getClass throws NullPointerException when no launcher is given.
     */
    public final void showFullscreen(Context context, IntentLauncher launcher) {
        launcher.getClass();
        // The static field is set to this controller before the activity is launched.
        VideoAdActivity.controller = this;
        PlaybackState playbackState = this.currentAd;
        if (playbackState != null) {
            playbackState.shown = true;
        }
        VideoPlayerController controller = this.playerController;

        if (playbackState != null) {
            AdSlot adSlot = controller.currentSlot();
            // Sound counts as on unless a current slot is muted, so with no slot it is true.
            playbackState.soundOn = !(adSlot != null ? adSlot.isMuted() : false);
        }

        Intent intent = new Intent(context, VideoAdActivity.class);
        launcher.launch(intent);
        // After launching, the inline player is paused when the setting is enabled and stopped
        // otherwise.
        if (CardConstants.settings.enabled) {
            controller.pause();
        } else {
            controller.stop();
        }
    }
}
