/*
 * Parses an AVC decoder configuration record into codec setup data. Every SPS and PPS NAL unit is
 * copied, with a start-code prefix, into one list. The first SPS, when present, supplies profile,
 * level, size, bit depths, chroma format, reference-frame count, pixel aspect ratio and an avc1
 * codecs string. Reads that run past the end of the buffer surface as MediaParseException.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcDecoderConfig {
    /**
     * SPS entries first, then PPS entries, each prefixed with the 4-byte start code.
     */
    public final ArrayList nalUnits;
    /**
     * Bytes per NAL length field: 1, 2 or 4.
     */
    public final int nalLengthSize;
    public final int profileIdc;
    public final int levelIdc;
    public final int width;
    public final int height;
    public final int bitDepthLuma;
    public final int bitDepthChroma;
    public final int chromaFormat;
    public final int maxNumRefFrames;
    public final float pixelAspectRatio;
    public final String codecs;

    public AvcDecoderConfig(
            ArrayList nalUnits,
            int nalLengthSize,
            int profileIdc,
            int levelIdc,
            int width,
            int height,
            int bitDepthLuma,
            int bitDepthChroma,
            int chromaFormat,
            int maxNumRefFrames,
            float pixelAspectRatio,
            String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
        this.profileIdc = profileIdc;
        this.levelIdc = levelIdc;
        this.width = width;
        this.height = height;
        this.bitDepthLuma = bitDepthLuma;
        this.bitDepthChroma = bitDepthChroma;
        this.chromaFormat = chromaFormat;
        this.maxNumRefFrames = maxNumRefFrames;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    public static AvcDecoderConfig parse(ByteReader reader) throws MediaParseException {
        try {
            // Skips the version, profile, compatibility and level bytes; profile and level are
            // taken from the parsed SPS instead.
            reader.skipBytes(4);
            // The low two bits hold the length size minus one, so 0b11 gives 4 and 0b01 gives 2; a
            // result of 3 is rejected with IllegalStateException, which the catch below does not
            // wrap.
            int nalUnitLengthFieldLength = (reader.readUnsignedByte() & 3) + 1;
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }
            ArrayList initializationData = new ArrayList<>();
            // Only the low five bits carry the SPS count; the upper three bits are ignored.
            int numSequenceParameterSets = reader.readUnsignedByte() & 31;
            for (int j = 0; j < numSequenceParameterSets; j++) {
                int nalUnitLength = reader.readUnsignedShort();
                int startOffset = reader.position;
                reader.skipBytes(nalUnitLength);
                byte[] bytes = reader.data;
                byte[] START_CODE = NalUtil.START_CODE;
                // Example: a 10-byte NAL unit becomes a 14-byte array, with the start code at
                // indices 0 to 3 and the payload from index 4.
                byte[] csd = new byte[nalUnitLength + 4];
                System.arraycopy(START_CODE, 0, csd, 0, 4);
                System.arraycopy(bytes, startOffset, csd, 4, nalUnitLength);
                initializationData.add(csd);
            }
            // Unlike the SPS count, the PPS count uses the whole byte, so up to 255 entries.
            int numPictureParameterSets = reader.readUnsignedByte();
            for (int j = 0; j < numPictureParameterSets; j++) {
                int nalUnitLength = reader.readUnsignedShort();
                int startOffset = reader.position;
                reader.skipBytes(nalUnitLength);
                byte[] bytes = reader.data;
                byte[] START_CODE = NalUtil.START_CODE;
                byte[] csd = new byte[nalUnitLength + 4];
                System.arraycopy(START_CODE, 0, csd, 0, 4);
                System.arraycopy(bytes, startOffset, csd, 4, nalUnitLength);
                initializationData.add(csd);
            }
            String codecs;
            int bitDepthChroma;
            int chromaFormat;
            int maxNumRefFrames;
            float pixelWidthHeightRatio;
            int levelIdc;
            int width;
            int height;
            int bitDepthLuma;
            int profileIdc;
            if (numSequenceParameterSets > 0) {
                byte[] sps = (byte[]) initializationData.get(0);
                // Parsing starts at offset 4 to skip the start code just prepended.
                SpsInfo spsData = KeyUtils.parseSpsInfo((byte[]) initializationData.get(0), 4, sps.length);
                profileIdc = spsData.profileIdc;
                levelIdc = spsData.levelIdc;
                // Adds 8 to the SPS width and height fields to get the stored dimensions.
                width = spsData.widthMinus8 + 8;
                height = spsData.heightMinus8 + 8;
                bitDepthLuma = spsData.bitDepthLuma;
                bitDepthChroma = spsData.bitDepthChroma;
                chromaFormat = spsData.chromaFormat;
                maxNumRefFrames = spsData.maxNumRefFrames;
                pixelWidthHeightRatio = spsData.pixelAspectRatio;
                byte[] START_CODE = NalUtil.START_CODE;
                // Example: profile 0x64, constraints 0x00 and level 0x1F give "avc1.64001F".
                codecs = String.format("avc1.%02X%02X%02X", new Object[]{spsData.codecProfile, spsData.codecConstraints, spsData.codecLevel});
            } else {
                // With no SPS, sizes and formats are -1, codecs is null, the reference-frame count
                // defaults to 16 and the aspect ratio to 1.0.
                codecs = null;
                profileIdc = -1;
                levelIdc = -1;
                width = -1;
                bitDepthChroma = -1;
                chromaFormat = -1;
                maxNumRefFrames = 16;
                pixelWidthHeightRatio = 1.0f;
                height = -1;
                bitDepthLuma = -1;
            }
            return new AvcDecoderConfig(initializationData, nalUnitLengthFieldLength, profileIdc, levelIdc, width, height, bitDepthLuma, bitDepthChroma, chromaFormat, maxNumRefFrames, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reading past the end of the data throws ArrayIndexOutOfBoundsException, which is
            // turned here into a malformed-container error.
            throw MediaParseException.createForMalformedContainer(e, "Error parsing AVC config");
        }
    }
}
