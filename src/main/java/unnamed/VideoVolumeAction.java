/*
 * Runs one of three video ad actions, chosen by actionType. Type 0 reports a video-loaded event to
 * the OM SDK with the autoplay setting and a standalone position. Type 1 records MUTE in the
 * playback settings and reports volume 0, and any other value records UN_MUTE and reports volume
 * 1. Every branch first requires a non-null player and state, and reports only when the player has
 * an ad provider.
 */
package unnamed;

public final class VideoVolumeAction implements a44 {
    public final byte actionType;
    public final MultiRoleHolder context;
    public final NativeAdData adPlayer;
    public final PlaybackState state;

    public VideoVolumeAction(MultiRoleHolder multiRoleHolder, NativeAdData nativeAdData, PlaybackState playbackState, byte actionType) {
        this.actionType = actionType;
        this.context = multiRoleHolder;
        this.adPlayer = nativeAdData;
        this.state = playbackState;
    }

    @Override
    public final Object invoke() {
        n9c unit = n9c.a;
        MultiRoleHolder multiHolder;
        NativeAdData player;
        PlaybackState requester;
        Object target;
        TopicSubscriptionManager provider;
        VolumeState volumeState;
        switch (this.actionType) {
            case 0:
                multiHolder = this.context;
                player = this.adPlayer;
                requester = this.state;
                target = multiHolder.target;
                player.getClass();
                requester.getClass();
                provider = player.adProvider;
                if (provider != null) {
                    // Autoplay is read from the playback settings at call time and sent with the
                    // loaded event.
                    boolean isAutoPlay = requester.settings.playMode == PlayMode.AUTO_PLAY;
                    // The whole send runs under the OmSdkHelper class lock and is skipped unless
                    // the SDK is activated.
                    synchronized (OmSdkHelper.class) {
                        if (OmSdkHelper.isActivated()) {
                            // Breaking out of loaded ends handling. Leaving failed instead logs
                            // sendError as a send failure.
                            loaded: {
                                IllegalArgumentException sendError;
                                // A failure while logging the position error is reported as a send failure.
                                failed: {
                                    try {
                                        VideoPosition position;
                                        try {
                                            // If valueOf throws IllegalArgumentException, it is
                                            // logged as a conversion error and no event is sent.
                                            position = VideoPosition.valueOf("STANDALONE");
                                        } catch (IllegalArgumentException conversionError) {
                                            try {
                                                OmSdkHelper.logOmSdkException("converting position", conversionError);
                                                break loaded;
                                            } catch (IllegalArgumentException logError) {
                                                sendError = logError;
                                                break failed;
                                            }
                                        }

                                        // An IllegalArgumentException from the null check, from
                                        // building the event or from sending it lands in failed
                                        // and is logged.
                                        try {
                                            MiscHelpers.requireNonNull("Position is null", position);
                                            LoadedProperties adEventCallback = new LoadedProperties(isAutoPlay, position, (byte) 12);
                                            TypedHolder helper = (TypedHolder) provider.state;
                                            // Without an ad event object nothing is sent, and
                                            // hb2.o writes a message instead of the success log.
                                            if (helper == null) {
                                                hb2.o("The supplied OM SDK session's ad event is null.");
                                                break loaded;
                                            }
                                            helper.sendLoaded(adEventCallback);
                                        } catch (IllegalArgumentException error) {
                                            sendError = error;
                                            break failed;
                                        }
                                    } catch (IllegalStateException stateError) {
                                        // An IllegalStateException from anywhere in the outer try,
                                        // the conversion included, is logged under the send
                                        // message.
                                        OmSdkHelper.logOmSdkException("sending video loaded event", stateError);
                                        break loaded;
                                    }
                                    // Reached only when sendLoaded returned normally.
                                    hb2.n("OM SDK videoLoaded success.");
                                    break loaded;
                                }
                                OmSdkHelper.logOmSdkException("sending video loaded event", sendError);
                            }
                        }
                    }
                }

                return unit;
            case 1:
                multiHolder = this.context;
                player = this.adPlayer;
                requester = this.state;
                target = multiHolder.target;
                player.getClass();
                requester.getClass();
                volumeState = VolumeState.MUTE;
                // The mute state is written before the provider check, so it is kept even when
                // there is no provider.
                requester.settings.volume = volumeState;
                provider = player.adProvider;
                if (provider != null) {
                    OmSdkHelper.sendVolumeChange(provider, 0.0F);
                }

                return unit;
            default:
                multiHolder = this.context;
                player = this.adPlayer;
                requester = this.state;
                target = multiHolder.target;
                player.getClass();
                requester.getClass();
                volumeState = VolumeState.UN_MUTE;
                // Mirrors the mute branch, with UN_MUTE stored and 1.0 reported as the new volume.
                requester.settings.volume = volumeState;
                provider = player.adProvider;
                if (provider != null) {
                    OmSdkHelper.sendVolumeChange(provider, 1.0F);
                }

                return unit;
        }
    }
}
