/*
 * Runs one of many small deferred actions, chosen by a byte kind, on a target object cast to the
 * type that case expects. Side-effect cases return Unit.INSTANCE, while other cases return a value
 * such as a buffer size, a system service, a decoded image or a state object. The largest case
 * decodes a bitmap in stages: a bounds-only pass, an EXIF orientation read for JPEG, WebP, HEIC
 * and HEIF, a choice of sample size and density scaling from the requested size and precision, the
 * full decode, and a redraw for mirroring or rotation. Checked exceptions from any case reach the
 * caller unchecked through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerActivity;
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;
import jp.co.weltalin.android.weather.ui.search.AreaSearchActivity;
import jp.co.weltalin.android.weather.ui.search.AreaSearchResultFragment;

/**
 * Pairs a case selector with the object that case works on; both are final, so one instance always
 * runs the same action each time invoke is called.
 */
public final class ActionRunner2 implements Supplier {
    /**
     * Selects the switch case in invoke; kinds 0 to 28 have their own cases, and any other value
     * falls to the default case, which expects a RefreshOwner.
     */
    public final byte kind;
    /**
     * Typed as Object and cast inside each case, so a target that does not match its kind fails
     * with ClassCastException at invoke time, not at construction.
     */
    public final Object target;

    public ActionRunner2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Wraps the whole switch so checked exceptions, such as those rethrown by the decode
        // cases, reach the caller through sneakyThrow without a throws clause.
        try {
            byte kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    WeatherUiUtilKt.drawChart((ChartView) target);
                    // Most side-effect cases return Unit.INSTANCE rather than null; only the
                    // decode failure paths in cases 9 and 23 can return null.
                    return Unit.INSTANCE;
                case 1:
                    {
                        CacheEntry3 cacheEntry3 = (CacheEntry3) target;
                        // Reading the lazy value forces its initializer to run; the value itself
                        // is discarded.
                        cacheEntry3.lazy.getValue();
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        AreaSearchActivity areaSearchActivity = (AreaSearchActivity) target;
                        SelectedAreaViewModel viewModel = areaSearchActivity.getViewModel();
                        // Launches the page load in the view model's own scope, so the load's
                        // lifetime follows that view model.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new PageLoadTask(viewModel, null, (byte) 2), 3);
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        AreaSearchResultFragment areaSearchResultFragment = (AreaSearchResultFragment) target;
                        KProperty[] properties = AreaSearchResultFragment.delegatedProperties;
                        // Navigates back first, then replaces the result store's parameters with
                        // CHWORDS_PARAMS.
                        ComposeUtils2.findNavController(areaSearchResultFragment).navigateUp();
                        ((SearchViewModel2) areaSearchResultFragment.resultViewModel.getValue()).store.setParams(SearchViewModel2.CHWORDS_PARAMS);
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        AudioSettings audioSettings = (AudioSettings) target;
                        int minBuffer = audioSettings.minBuffer;
                        // AudioRecord.getMinBufferSize returns a negative error code for unusable
                        // parameters, and this case turns that code into AudioRecordException.
                        int bufferSizeInBytes = AudioRecord.getMinBufferSize(audioSettings.config.sampleRate, audioSettings.channelConfig, audioSettings.audioFormat);
                        if (bufferSizeInBytes < 0) {
                            throw new AudioRecordException(bufferSizeInBytes);
                        }
                        // Doubles the larger of the configured minimum and the platform minimum;
                        // for example, minBuffer 2048 with a platform value of 3528 gives 7056
                        // bytes.
                        return Math.max(minBuffer, bufferSizeInBytes) * 2;
                    }
                case 5:
                    {
                        // The holder's owner must be a Context, because the audio service is
                        // looked up through it.
                        Object systemService = ((Context) ((AudioSpatializerHolder) target).owner).getSystemService("audio");
                        // The getClass() call acts as a null check: a null service throws
                        // NullPointerException here, before the cast.
                        systemService.getClass();
                        return (AudioManager) systemService;
                    }
                case 6:
                    {
                        Refreshable refreshable = (Refreshable) target;
                        refreshable.refresh();
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        HolderBase holderBase = (HolderBase) target;
                        holderBase.value.getClass();
                        throw new ClassCastException();
                    }
                // Kinds 8 and 10 act as constant suppliers that return the target unchanged.
                case 8:
                case 10:
                    return target;
                case 9:
                    {
                        // The source is read three times through peek: once for bounds, once for
                        // EXIF, and once for the pixels. Peeking keeps the buffered bytes
                        // available for the final full read.
                        LockedRequestRunner lockedRequestRunner = (LockedRequestRunner) target;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        ResourceHolder2 resourceHolder2 = lockedRequestRunner.source;
                        ByteSource byteSource = lockedRequestRunner.scope.openStream();
                        // ErrorCapture wraps the byte source and keeps any failure it hits in its
                        // error field, which is checked and rethrown after each decode pass.
                        ErrorCapture errorCapture = new ErrorCapture(byteSource);
                        BufferedSource bufferedSource = new BufferedSource(errorCapture);
                        // With inJustDecodeBounds set, decodeStream only fills outWidth,
                        // outHeight, outMimeType and outConfig and allocates no pixels.
                        options.inJustDecodeBounds = true;
                        BufferedSource boundsSource = bufferedSource.peek();
                        BitmapFactory.decodeStream(new SourceStream(boundsSource, (byte) 1), null, options);
                        Exception thrown = (Exception) errorCapture.error;
                        if (thrown != null) {
                            throw thrown;
                        }
                        // Cleared so that the final decode produces pixels.
                        options.inJustDecodeBounds = false;
                        Paint paint = Paints.DEFAULT;
                        String mimeType = options.outMimeType;
                        lockedRequestRunner.errorHandler.getClass();
                        OrientationInfo orientationInfo;
                        // Only these four MIME types are checked for an EXIF orientation; a null
                        // or other type uses OrientationInfo.DEFAULT.
                        if (mimeType != null && (mimeType.equals("image/jpeg") || mimeType.equals("image/webp")
                                || mimeType.equals("image/heic") || mimeType.equals("image/heif"))) {
                            boolean exifVerbose = ExifReader.VERBOSE;
                            BufferedSource exifSource = bufferedSource.peek();
                            SourceStream exifStream = new SourceStream(exifSource, (byte) 1);
                            ExifReader exifReader = new ExifReader(new ExifInputStream(exifStream));
                            ExifTag tag = exifReader.getTag("Orientation");
                            int orientation;
                            // A missing Orientation tag, or one whose value does not parse, counts
                            // as orientation 1, so the image is not mirrored.
                            if (tag != null) {
                                try {
                                    orientation = tag.getValue(exifReader.byteOrder);
                                } catch (NumberFormatException e) {
                                    orientation = 1;
                                }
                            } else {
                                orientation = 1;
                            }
                            // Orientations 2, 4, 5 and 7 are mirrored
                            boolean mirrored = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                            // The rotation comes from the reader itself, separately from the
                            // mirrored flag worked out from the tag value.
                            int exifRotation = exifReader.getRotation();
                            orientationInfo = new OrientationInfo(exifRotation, mirrored);
                        } else {
                            orientationInfo = OrientationInfo.DEFAULT;
                        }
                        int rotation = orientationInfo.rotation;
                        boolean flipped = orientationInfo.flipped;
                        // Rethrows a read failure hit while peeking the EXIF data, before any
                        // further decoding.
                        Exception thrown2 = (Exception) errorCapture.error;
                        if (thrown2 != null) {
                            throw thrown2;
                        }
                        options.inMutable = false;
                        ColorSpace colorSpace = ImageKeys.getColorSpace(resourceHolder2);
                        Context context = resourceHolder2.context;
                        // The preferred color space is set only when one is configured for this
                        // request.
                        if (colorSpace != null) {
                            options.inPreferredColorSpace = (ColorSpace) SharedUtils.getOrDefault(resourceHolder2, ImageKeys.colorSpaceKey);
                        }
                        options.inPremultiplied = (Boolean) SharedUtils.getOrDefault(resourceHolder2, ImageKeys.premultipliedKey);
                        Bitmap.Config config = (Bitmap.Config) SharedUtils.getOrDefault(resourceHolder2, ImageKeys.configKey);
                        // A flip or rotation later redraws the pixels through a software Canvas,
                        // so a missing or hardware config is replaced with ARGB_8888 beforehand.
                        if ((flipped || rotation > 0) && (config == null || CoroutineUtils.isHardwareConfig(config))) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        // JPEG carries no alpha, so when prefer565 is set, an ARGB_8888 request
                        // for a JPEG drops to RGB_565, which uses half the bytes per pixel.
                        if ((Boolean) SharedUtils.getOrDefault(resourceHolder2, ImageKeys.prefer565Key) && config == Bitmap.Config.ARGB_8888
                                && Checks.areEqual(options.outMimeType, "image/jpeg")) {
                            config = Bitmap.Config.RGB_565;
                        }
                        // A source whose native config is RGBA_F16 keeps F16 unless HARDWARE was
                        // requested, so its extra precision is not narrowed.
                        Bitmap.Config preferredConfig = (options.outConfig != Bitmap.Config.RGBA_F16 || config == Bitmap.Config.HARDWARE) ? config : Bitmap.Config.RGBA_F16;
                        options.inPreferredConfig = preferredConfig;
                        int outWidth = options.outWidth;
                        int outHeight;
                        // Sizing runs only when the bounds pass gave positive dimensions;
                        // otherwise the else branch decodes at full size without scaling.
                        if (outWidth > 0 && (outHeight = options.outHeight) > 0) {
                            int srcWidth;
                            int srcHeight;
                            // For 90 and 270 degrees, width and height are swapped, because the
                            // target size applies to the image after rotation.
                            if (rotation != 90 && rotation != 270) {
                                srcWidth = outWidth;
                                srcHeight = outHeight;
                            } else {
                                srcWidth = outHeight;
                                srcHeight = outWidth;
                            }
                            SuccessState sizeRange = resourceHolder2.sizeRange;
                            Precision precision = resourceHolder2.precision;
                            TypedHolder maxSizeKey = SizeKeys.MAX_SIZE;
                            long measuredSize = ViewMeasurementUtils.measureConstrainedSize(srcWidth, srcHeight, sizeRange, precision, (SuccessState) SharedUtils.getOrDefault(resourceHolder2, maxSizeKey));
                            // measureConstrainedSize packs the target width into the high 32 bits
                            // and the height into the low 32 bits of one long.
                            int dstWidth = (int) (measuredSize >> 32);
                            int dstHeight = (int) (measuredSize & 0xffffffffL);
                            // highestOneBit rounds the integer ratio down to a power of two; for
                            // example, 4000/1200 = 3 gives 2, and 4000/1000 = 4 gives 4.
                            int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                            int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                            int precisionOrdinal = precision.ordinal();
                            int sampleSize;
                            // Precision ordinal 0 takes the smaller per-axis sample, so the
                            // decoded size stays at least the target on both axes; ordinal 1 takes
                            // the larger, and any other ordinal fails.
                            if (precisionOrdinal != 0) {
                                if (precisionOrdinal != 1) {
                                    ErrorHandler.fail();
                                    return null;
                                }
                                sampleSize = Math.max(widthSample, heightSample);
                            } else {
                                sampleSize = Math.min(widthSample, heightSample);
                            }
                            // When the target is larger than the source, the ratio is 0 and
                            // highestOneBit gives 0, so the sample size is clamped to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1;
                            }
                            options.inSampleSize = sampleSize;
                            // The remaining scale is computed on the sampled size; for example, a
                            // 4000x3000 source with a 1000x750 target and sample 4 samples to
                            // 1000x750, giving scale 1.0.
                            double sampleDivisor = sampleSize;
                            double sampledWidth = srcWidth / sampleDivisor;
                            double sampledHeight = srcHeight / sampleDivisor;
                            SuccessState maxSize = (SuccessState) SharedUtils.getOrDefault(resourceHolder2, maxSizeKey);
                            double widthScale = dstWidth / sampledWidth;
                            double heightScale = dstHeight / sampledHeight;
                            int precisionOrdinal2 = precision.ordinal();
                            double scale;
                            // Here ordinal 0 takes the larger scale and ordinal 1 the smaller, the
                            // reverse of the sample-size choice above.
                            if (precisionOrdinal2 != 0) {
                                if (precisionOrdinal2 != 1) {
                                    ErrorHandler.fail();
                                    return null;
                                }
                                scale = Math.min(widthScale, heightScale);
                            } else {
                                scale = Math.max(widthScale, heightScale);
                            }
                            SizeConstraint maxWidth = maxSize.width;
                            // A fixed maximum width or height caps the scale; for example, a bound
                            // of 500 over 1000 sampled pixels limits the scale to 0.5.
                            if (maxWidth instanceof RangeBound) {
                                double limit = ((RangeBound) maxWidth).value / sampledWidth;
                                if (scale > limit) {
                                    scale = limit;
                                }
                            }
                            SizeConstraint maxHeight = maxSize.height;
                            if (maxHeight instanceof RangeBound) {
                                double limit = ((RangeBound) maxHeight).value / sampledHeight;
                                if (scale > limit) {
                                    scale = limit;
                                }
                            }
                            // With Scale.INEXACT, the decode never enlarges beyond the sampled
                            // size.
                            if (resourceHolder2.scale == Scale.INEXACT && scale > 1.0d) {
                                scale = 1.0d;
                            }
                            boolean unscaled = scale == 1.0d;
                            options.inScaled = !unscaled;
                            if (!unscaled) {
                                // The decoder scales by inTargetDensity/inDensity, and putting
                                // Integer.MAX_VALUE on one side keeps the most precision; for
                                // example, scale 0.5 gives about 1073741824 over 2147483647.
                                if (scale > 1.0d) {
                                    options.inDensity = ClassTypes.roundToInt(2.147483647E9d / scale);
                                    options.inTargetDensity = Integer.MAX_VALUE;
                                } else {
                                    options.inDensity = Integer.MAX_VALUE;
                                    options.inTargetDensity = ClassTypes.roundToInt(2.147483647E9d * scale);
                                }
                            }
                        } else {
                            // Without valid bounds, the image is decoded with no sampling and no
                            // density scaling.
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        }
                        Bitmap bitmap;
                        // If decoding throws, the source is closed with the failure passed along
                        // and then rethrown; on success, the source is closed before the error
                        // check.
                        try {
                            bitmap = BitmapFactory.decodeStream(new SourceStream(bufferedSource, (byte) 1), null, options);
                        } catch (Throwable e) {
                            WorkUtils.closeWithSuppressed(bufferedSource, e);
                            throw e;
                        }
                        bufferedSource.close();
                        // An error captured during the pixel pass is rethrown even when
                        // BitmapFactory returned a bitmap.
                        Exception thrown3 = (Exception) errorCapture.error;
                        if (thrown3 != null) {
                            throw thrown3;
                        }
                        if (bitmap != null) {
                            // Sets the bitmap's density to the display density, so a
                            // BitmapDrawable built with these resources is not rescaled again for
                            // density.
                            bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                            if (flipped || rotation > 0) {
                                // The matrix mirrors around the center, then rotates around it,
                                // then shifts back to the origin; a 400x200 bitmap rotated 90
                                // degrees about (200,100) maps to left 100, top -100, so it is
                                // translated by (-100, 100).
                                Matrix matrix = new Matrix();
                                float centerX = bitmap.getWidth() / 2.0f;
                                float centerY = bitmap.getHeight() / 2.0f;
                                if (flipped) {
                                    matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                                }
                                if (rotation > 0) {
                                    matrix.postRotate(rotation, centerX, centerY);
                                }
                                RectF mappedBounds = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                                matrix.mapRect(mappedBounds);
                                float left = mappedBounds.left;
                                if (left != 0.0f || mappedBounds.top != 0.0f) {
                                    matrix.postTranslate(-left, -mappedBounds.top);
                                }
                                Bitmap transformed;
                                // A quarter turn swaps the target bitmap's width and height; a
                                // null source config falls back to ARGB_8888.
                                if (rotation != 90 && rotation != 270) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    Bitmap.Config bitmapConfig = bitmap.getConfig();
                                    transformed = Bitmap.createBitmap(width, height,
                                            bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                                } else {
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    Bitmap.Config bitmapConfig = bitmap.getConfig();
                                    transformed = Bitmap.createBitmap(height, width,
                                            bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                                }
                                new Canvas(transformed).drawBitmap(bitmap, matrix, Paints.DEFAULT);
                                // The untransformed bitmap is recycled once it has been drawn,
                                // because only the transformed copy is returned.
                                bitmap.recycle();
                                bitmap = transformed;
                            }
                            Resources resources = context.getResources();
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                            // The result is flagged as sampled when either subsampling or density
                            // scaling was applied.
                            boolean sampled = options.inSampleSize > 1 || options.inScaled;
                            return new DecodedImage(WorkUtils.fromDrawable(bitmapDrawable), sampled);
                        }
                        // A null bitmap with no captured error is passed to reportError, and null
                        // is returned after it.
                        ThrowHelper.reportError("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        return null;
                    }
                case 11:
                    {
                        BrowserActivity browserActivity = (BrowserActivity) target;
                        Map<String, String> map = BrowserActivity.extraHeaders;
                        return new IdLinkageTracker(browserActivity);
                    }
                case 12:
                    return ((Iterable) target).iterator();
                case 13:
                    {
                        // Runs the optional callback when it is set; the case returns TRUE whether
                        // or not a callback exists.
                        Supplier supplier = ((KeyedPointerController) target).callback;
                        if (supplier != null) {
                            supplier.invoke();
                        }
                        return Boolean.TRUE;
                    }
                case 14:
                    ((FullyDrawnReporter) target).reportFullyDrawn();
                    return Unit.INSTANCE;
                case 15:
                    {
                        TagOwner tagOwner = (TagOwner) target;
                        if (PackedSize.areEqual(0L, 0L)) {
                            Context viewContext = tagOwner.view.getContext();
                            Context baseContext = viewContext;
                            // Unwraps ContextWrapper layers until it finds an Activity, an
                            // InputMethodService or an Application; a null base, or a context that
                            // is not a wrapper, ends the loop with null.
                            while (true) {
                                if (!(baseContext instanceof ContextWrapper)) {
                                    baseContext = null;
                                    break;
                                }
                                if (baseContext instanceof Activity) {
                                    break;
                                }
                                if (baseContext instanceof InputMethodService) {
                                    break;
                                }
                                if (baseContext instanceof Application) {
                                    break;
                                }
                                baseContext = ((ContextWrapper) baseContext).getBaseContext();
                                if (baseContext == null) {
                                    baseContext = null;
                                    break;
                                }
                            }
                            // With a usable base context, the bounds come from the metrics
                            // implementation for the running API level: 34 and up, 30 to 33, or
                            // older.
                            if (baseContext != null) {
                                ContextHolder.INSTANCE.getClass();
                                MetricsHelper metricsHelper = DisplayInfo.INSTANCE;
                                metricsHelper.getClass();
                                int sdkInt = Build.VERSION.SDK_INT;
                                WindowBounds windowBounds = (sdkInt >= 34 ? Api34Metrics.INSTANCE : sdkInt >= 30 ? Api30Metrics.INSTANCE : BaseMetrics.INSTANCE).compute(baseContext, metricsHelper.uiContext);
                                // Width in the high 32 bits, height in the low 32 bits
                                long size = (long) windowBounds.getBounds().width() << 32 | 0xffffffffL & windowBounds.getBounds().height();
                                long sizeDp = KeyUtils.densityOf(baseContext).sizeToDp(AppUtil.packFloatBits(size));
                                return new SizeResult(size, sizeDp);
                            }
                            // Without such a context, the size comes from the configuration's
                            // screenWidthDp and screenHeightDp, converted to pixels, with the dp
                            // size kept as given.
                            Configuration configuration = viewContext.getResources().getConfiguration();
                            DensityScale densityScale = KeyUtils.densityOf(viewContext);
                            long sizeDp = CornerTreatment.pack(configuration.screenWidthDp, configuration.screenHeightDp);
                            long sizeToPx = densityScale.sizeToPx(sizeDp);
                            // Converts the packed float pixel size into a packed integer size
                            long size = (long) (int) Float.intBitsToFloat((int) (sizeToPx >> 32)) << 32
                                    | 0xffffffffL & (int) Float.intBitsToFloat((int) (sizeToPx & 0xffffffffL));
                            return new SizeResult(size, sizeDp);
                        }
                        long sizeDp = KeyUtils.densityOf(tagOwner.view.getContext()).sizeToDp(AppUtil.packFloatBits(0L));
                        return new SizeResult(0L, sizeDp);
                    }
                case 16:
                    return ComposeUtilsKt.createState((Set) target);
                case 17:
                    return ComposeUtilsKt.createState((Enum) target);
                case 18:
                    return ((BaseSeekBar) target).open(":memory:");
                case 19:
                    return new PainterWrapper((DrawablePainter) target, (byte) 1);
                case 20:
                    {
                        // Attaches the helper held in quaternary to the RadarActivity held in
                        // primary.
                        WeatherSupport weatherSupport = (WeatherSupport) target;
                        ((RadarAttacher) weatherSupport.quaternary).attach((RadarActivity) weatherSupport.primary);
                        return Unit.INSTANCE;
                    }
                case 21:
                    ((FocusNode) target).requestFocus();
                    return Unit.INSTANCE;
                case 22:
                    {
                        ItemAvailabilityChecker itemAvailabilityChecker = (ItemAvailabilityChecker) target;
                        Object defaultValue = LazyValue2.DEFAULT;
                        Context context = itemAvailabilityChecker.context;
                        return new LazyValue2(context);
                    }
                case 23:
                    {
                        // Decodes an animated GIF with android.graphics.Movie into a GifDrawable
                        // wrapped in a DecodedImage that is not flagged as sampled.
                        GifRequest gifRequest = (GifRequest) target;
                        ImageSource source = gifRequest.source;
                        ResourceHolder2 params = gifRequest.params;
                        ImageSource wrappedSource = AppUtil.wrapSource(source, true);
                        Movie movie;
                        // The wrapped source is closed on both paths; on failure, the exception is
                        // handed to closeResource and then rethrown.
                        try {
                            movie = Movie.decodeStream(wrappedSource.openStream().inputStream());
                        } catch (Throwable e) {
                            CollectionUtils2.closeResource(wrappedSource, e);
                            throw e;
                        }
                        CollectionUtils2.closeResource(wrappedSource, null);
                        Object result = null;
                        // A null movie, or one with zero width or height, counts as a failed
                        // decode.
                        if (movie != null && movie.width() > 0 && movie.height() > 0) {
                            // An opaque movie with prefer565 set uses RGB_565. Otherwise, a
                            // hardware default config becomes ARGB_8888, and any other default
                            // uses the configured value.
                            Bitmap.Config config = movie.isOpaque() && ((Boolean) SharedUtils.getOrDefault(params, ImageKeys.prefer565Key)).booleanValue()
                                    ? Bitmap.Config.RGB_565
                                    : CoroutineUtils.isHardwareConfig(ImageKeys.defaultConfig(params)) ? Bitmap.Config.ARGB_8888 : (Bitmap.Config) SharedUtils.getOrDefault(params, ImageKeys.configKey);
                            Precision precision = params.precision;
                            GifDrawable gifDrawable = new GifDrawable(movie, config, precision);
                            TypedHolder repeatCountKey = Preconditions.repeatCountKey;
                            // -2 leaves the drawable's own repeat count
                            if (((Number) SharedUtils.getOrDefault(params, repeatCountKey)).intValue() != -2) {
                                int repeatCount = ((Number) SharedUtils.getOrDefault(params, repeatCountKey)).intValue();
                                // Values of -1 and above are accepted as the loop count; anything
                                // below -1 is reported as invalid and null is returned.
                                if (repeatCount < -1) {
                                    ThrowHelper.reportInvalidArgument(StringFormat.withPrefix(repeatCount, "Invalid repeatCount: "));
                                    return result;
                                }
                                gifDrawable.loopCount = repeatCount;
                            }
                            Supplier onStart = (Supplier) SharedUtils.getOrDefault(params, Preconditions.startKey);
                            Supplier onEnd = (Supplier) SharedUtils.getOrDefault(params, Preconditions.endKey);
                            // The animation listener is added only when at least one of the start
                            // or end callbacks is set.
                            if (onStart != null || onEnd != null) {
                                AnimationCallback animationCallback = new AnimationCallback(onStart, onEnd);
                                gifDrawable.listeners.add(animationCallback);
                            }
                            // When no autoStart value is set, the transformation, opacity and
                            // scaling flag are reset and the drawable is redrawn before it is
                            // wrapped.
                            if (SharedUtils.getOrDefault(params, Preconditions.autoStartKey) == null) {
                                gifDrawable.transformation = null;
                                gifDrawable.opacity = OpacityMode.UNCHANGED;
                                gifDrawable.softwareScaling = false;
                                gifDrawable.invalidateSelf();
                                result = new DecodedImage(WorkUtils.fromDrawable(gifDrawable), false);
                            } else {
                                TypeErrors.castFailed();
                            }
                        } else {
                            ThrowHelper.reportError("Failed to decode GIF.");
                        }
                        return result;
                    }
                case 24:
                    {
                        LazyHolder lazyHolder = (LazyHolder) target;
                        Object defaultValue = LazyValue2.DEFAULT;
                        Context context = lazyHolder.context;
                        return new LazyValue2(context);
                    }
                case 25:
                    {
                        Http2Connection http2Connection = (Http2Connection) target;
                        http2Connection.getClass();
                        try {
                            // An IOException from the write closes the connection with
                            // PROTOCOL_ERROR for both error codes; any other exception propagates.
                            http2Connection.writer.write(2, 0, false);
                        } catch (Exception e) {
                            // The writer may throw IOException without declaring it
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                            http2Connection.closeWithError(errorCode, errorCode, (IOException) e);
                        }
                        return Unit.INSTANCE;
                    }
                case 26:
                    {
                        Activity imageViewerActivity = (ImageViewerActivity) target;
                        imageViewerActivity.finishAfterTransition();
                        return Unit.INSTANCE;
                    }
                case 27:
                    return UiHelpers.toScaleFactor(((CoroutineScope2) target).getCoroutineScope());
                case 28:
                    {
                        // Uses the same null-check-then-cast pattern as kind 5, here for the input
                        // method service of the view's context.
                        Object systemService = ((View) ((TaggedWrapper) target).delegate).getContext().getSystemService("input_method");
                        systemService.getClass();
                        return (InputMethodManager) systemService;
                    }
                default:
                    {
                        // Reached by any kind not listed above, so those kinds must be paired with
                        // a RefreshOwner.
                        RefreshOwner refreshOwner = (RefreshOwner) target;
                        long now = ((Number) refreshOwner.timeSource.invoke()).longValue();
                        LongRef elapsed = new LongRef();
                        LongRef frameInterval = new LongRef();
                        // Reads the start offset and frame rate under the owner's lock so that
                        // both come from one consistent state; the timer coroutine receives copies
                        // in LongRef holders.
                        synchronized (refreshOwner.lock) {
                            elapsed.value = now - refreshOwner.startOffset;
                            // Divides one billion by the frame rate; for example, a frameRate of
                            // 60 gives 16666666. A frameRate of 0 throws ArithmeticException.
                            frameInterval.value = 1000000000L / refreshOwner.frameRate;
                        }
                        BuildersKt.launch(refreshOwner.scope, null, null, new SuspendTimerTask(elapsed, frameInterval, refreshOwner, now, null), 3);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so any Throwable passes through
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
