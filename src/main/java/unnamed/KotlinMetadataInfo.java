/*
 * Reads a Kotlin Metadata annotation's data arrays into a class name and proto data, then builds
 * the descriptor from them. The flag it passes to the factory is true only when the annotation's
 * metadata version is below 1.4.0.
 */
package unnamed;

import kotlin.Metadata;

public final class KotlinMetadataInfo extends ComposeUiHelpers {

    public final KotlinDescriptor descriptor;

    public KotlinMetadataInfo(Metadata metadata) {
        AnalyticsParam parsed = MetadataReader.readMetadata(ComposeUiHelpers.getMetadataData1(metadata),
                metadata.d2());
        ProtoData protoData = (ProtoData) parsed.second;
        ClassName name = (ClassName) parsed.first;

        KotlinDescriptor kotlinDescriptor = DescriptorFactory.create(
                protoData,
                name,
                new BinaryVersion(metadata.mv()).compareTo(new BinaryVersion(1, 4, 0)) < 0,
                4);
        String text = metadata.xs();
        new BinaryVersion(metadata.mv());
        metadata.xi();
        text.getClass();


        this.descriptor = kotlinDescriptor;
    }

}
