/*
 * Configures an ImageDecoder once the image header is known. It computes a target size from the
 * request's size, scaling and size limit, may ask the decoder to scale, and records in the shared
 * flag whether the image is being scaled down. It then attaches a partial-image listener built
 * from the same params and sets the allocator, memory policy, color space and premultiplication
 * from the request options.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final BitmapDecoder params;
    public final CompletionFlag sizeFlag;

    public ImageHeaderListener(BitmapDecoder params, CompletionFlag sizeFlag) {
        this.params = params;
        this.sizeFlag = sizeFlag;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        int width = info.getSize().getWidth();
        int height = info.getSize().getHeight();

        // Set the target size.
        ResourceHolder2 resource = this.params.resource;
        // The returned long holds the width in its high 32 bits and the height in its low 32 bits;
        // the next two lines unpack them.
        long dstSize = ViewMeasurementUtils.measureConstrainedSize(width, height, resource.targetSize, resource.scaling, (SuccessState) SharedUtils.getOrDefault(resource, ImageDefaults.sizeLimitKey));
        int dstWidth = (int) (dstSize >> 32);
        int dstHeight = (int) (dstSize & 0xFFFFFFFFL);
        // Skipped when the header reports a zero or negative dimension, or when the computed size
        // already equals the source. In that case sizeFlag keeps its previous value and the
        // decoder keeps its native size.
        if ((width > 0 && height > 0)
            && (width != dstWidth || height != dstHeight)) {
            double multiplier = ViewMeasurementUtils.computeScale(width, height, dstWidth,
                    dstHeight, resource.scaling, (SuccessState) SharedUtils.getOrDefault(resource, ImageDefaults.sizeLimitKey));
            // A multiplier below 1 means the output is smaller than the source. The flag object
            // comes from the constructor, so whoever created it sees this value.
            this.sizeFlag.value = multiplier < 1.0;

            // Resize when the image is scaled down or the precision is exact.
            if (this.sizeFlag.value || resource.precision == SizePrecision.EXACT) {
                // For example, a multiplier of 0.5 on a 4000x3000 header asks the decoder for
                // 2000x1500.
                decoder.setTargetSize(
                        ClassTypes.roundToInt(multiplier * width),
                        ClassTypes.roundToInt(multiplier * height)
                );
            }
        }

        // Prepare the partial listener to catch partial errors.
        PartialImageListener listener = new PartialImageListener(this.params);
        decoder.setOnPartialImageListener(listener);

        // Optimize the decoder based on the request parameters.
        decoder.setAllocator(CoroutineUtils.isHardwareConfig(ImageKeys.bitmapConfig(resource)) ?
                ImageDecoder.ALLOCATOR_HARDWARE : ImageDecoder.ALLOCATOR_SOFTWARE);
        decoder.setMemorySizePolicy(!((Boolean) SharedUtils.getOrDefault(resource, ImageKeys.lowMemoryKey)) ?
                ImageDecoder.MEMORY_POLICY_DEFAULT : ImageDecoder.MEMORY_POLICY_LOW_RAM);
        if ((ColorSpace) SharedUtils.getOrDefault(resource, ImageKeys.colorSpaceKey) != null) {
            // Applied only when a color space option is present; a null entry keeps the decoder's
            // default.
            decoder.setTargetColorSpace((ColorSpace) SharedUtils.getOrDefault(resource, ImageKeys.colorSpaceKey));
        }
        // The option is inverted here: premultiplied set to false makes the decoder produce
        // unpremultiplied pixels.
        boolean isUnpremultipliedRequired = !((Boolean) SharedUtils.getOrDefault(resource, ImageKeys.premultipliedKey));
        decoder.setUnpremultipliedRequired(isUnpremultipliedRequired);
    }
}
