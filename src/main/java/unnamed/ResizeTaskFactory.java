/*
 * Builds one ResizeRequest per track of a TrackGroup and marks which tracks fit within a size
 * limit. The limit is maxSize when given, otherwise the config's viewport size. A first pass looks
 * at tracks with positive dimensions, fits the limit box to each track's shape, and records the
 * smallest pixel count among tracks that reach at least 98% of that box. A second pass builds the
 * requests, flagging a track as acceptable when no such minimum was found or when its known pixel
 * count is at most the minimum.
 */
package unnamed;

import android.graphics.Point;

import java.util.Arrays;

public final class ResizeTaskFactory implements TrackRequestFactory {
    /**
     * Indexed by the position argument, so it must be longer than any position passed in.
     */
    public final int[] priorities;
    public final String tag;
    public final TrackConfig config;
    /**
     * When null, the viewport size from the config is used as the limit.
     */
    public final Point maxSize;

    public ResizeTaskFactory(TrackConfig config, String tag, int[] priorities, Point maxSize) {
        this.config = config;
        this.tag = tag;
        this.priorities = priorities;
        this.maxSize = maxSize;
    }

    /**
     * supportedFormats is indexed by track index and must have at least trackGroup.length entries.
     */
    @Override
    public final ImmutableList createRequests(int position, TrackGroup trackGroup,
                                              int[] supportedFormats) {
        int priority = priorities[position];
        int maxWidth;
        int maxHeight;
        boolean orientationAgnostic;

        if (maxSize != null) {
            maxWidth = maxSize.x;
            maxHeight = maxSize.y;
        } else {
            maxWidth = config.viewportWidth;
            maxHeight = config.viewportHeight;
        }

        // When the viewport orientation may change, the limit box may be swapped to match each
        // track's shape.
        orientationAgnostic = config.viewportOrientationMayChange;

        int minAspectRatioDistance;
        // A limit of Integer.MAX_VALUE on either side means no limit, and every track is accepted.
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            minAspectRatioDistance = Integer.MAX_VALUE;
            for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                Format2 format = trackGroup.formats[trackIndex];
                int trackWidth = format.width;
                int trackHeight = format.height;

                if (trackWidth > 0 && trackHeight > 0) {
                    int scaledWidth, scaledHeight;
                    if (orientationAgnostic) {
                        boolean isTrackPortrait = trackWidth > trackHeight;
                        boolean isMaxPortrait = maxWidth > maxHeight;

                        // When the track and limit shapes differ, width and height of the limit
                        // swap; a 1280x720 limit becomes 720x1280 for such a track.
                        if (isTrackPortrait != isMaxPortrait) {
                            scaledWidth = maxHeight;
                            scaledHeight = maxWidth;
                        } else {
                            scaledWidth = maxWidth;
                            scaledHeight = maxHeight;
                        }
                    } else {
                        scaledWidth = maxWidth;
                        scaledHeight = maxHeight;
                    }

                    // Cross-multiplying compares aspect ratios without division; the larger
                    // product decides which side of the box binds.
                    int heightBasedWidth = trackWidth * scaledHeight;
                    int widthBasedHeight = trackHeight * scaledWidth;
                    Point candidate;

                    // Example: a 1920x1080 track under 1280x720 gives equal products, so the
                    // height is ceilDivide(1382400, 1920) = 720 and the fitted box is 1280x720.
                    if (heightBasedWidth >= widthBasedHeight) {
                        int resultHeight = MediaUtil.ceilDivide(widthBasedHeight, trackWidth);
                        candidate = new Point(scaledWidth, resultHeight);
                    } else {
                        int resultWidth = MediaUtil.ceilDivide(heightBasedWidth, trackHeight);
                        candidate = new Point(resultWidth, scaledHeight);
                    }

                    int distance1 = format.width * trackHeight;
                    // Tracks need about 98% of the fitted box, so for 1280x720 the minimum is
                    // 1254x705.
                    int requiredWidth = (int)((float)candidate.x * 0.98F);
                    int requiredHeight = (int)((float)candidate.y * 0.98F);

                    // Continuing the example, 1920x1080 qualifies and records 2073600 pixels,
                    // while 640x360 falls short and is not counted.
                    if (trackWidth >= requiredWidth && trackHeight >= requiredHeight) {
                        int distance2 = distance1;
                        if (distance2 < minAspectRatioDistance) {
                            minAspectRatioDistance = distance2;
                        }
                    }
                }
            }
        } else {
            // With no limit, the minimum stays unset, so every track is accepted.
            minAspectRatioDistance = Integer.MAX_VALUE;
        }

        CollectionChecks.checkNonnegative(4, "initialCapacity");
        Object[] requests = new Object[4];
        int trackIndex = 0;
        int index = 0;
        while (trackIndex < trackGroup.length) {
            Format2 format = trackGroup.formats[trackIndex];
            int w = format.width;
            int h;
            int pixelCount;
            if (w != -1 && (h = format.height) != -1) {
                pixelCount = w * h;
            } else {
                pixelCount = -1;
            }

            // With a minimum of 2073600, tracks of 640x360 and 1920x1080 are accepted and
            // 3840x2160 is not; a track of unknown size is accepted only when no minimum is set.
            boolean acceptsResolution = minAspectRatioDistance == Integer.MAX_VALUE
                    || pixelCount != -1 && pixelCount <= minAspectRatioDistance;

            ResizeRequest resizeTaskRequest = new ResizeRequest(position, trackGroup, trackIndex, config,
                    supportedFormats[trackIndex], tag, priority, acceptsResolution);

            int newSize = index + 1;
            // The array starts at 4 slots and grows only when the next index would not fit.
            int capacity = TrackListener.expandedCapacity(requests.length, newSize);
            if (capacity > requests.length) {
                requests = Arrays.copyOf(requests, capacity);
            }
            requests[index] = resizeTaskRequest;
            trackIndex++;
            index = newSize;
        }

        // Only the first index entries become the list, so unused slots at the end of the array
        // are left out.
        return MediaSourceUtil.asImmutableList(index, requests);
    }
}
