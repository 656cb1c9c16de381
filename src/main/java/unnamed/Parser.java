/*
 * Contract for parsers that turn decoded messages into lists of items, with one method for each
 * kind of item. Most take a token client with a message or source, some also with name and type
 * indices and a config. The two that take an argument accessor return ArrayList instead of List.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface Parser {
    List parseBlocks(AbstractTokenClient encoder, ProtoMessage input, int nameIndex, int typeIndex, ConfigMessage config);

    ArrayList parseLinks(SubMessage decoder, ArgumentAccessor args);

    List parseMetadata(AbstractTokenClient encoder, MetadataInput source);

    ArrayList parseAlerts(AlertInput source, ArgumentAccessor args);

    List parseFeeds(AbstractTokenClient encoder, FeedInput source);

    List parseEntries(AbstractTokenClient encoder, ProtoMessage input, int nameIndex);

    List parseSummary(SummaryInput source);

    List parseRoutes(AbstractTokenClient encoder, FeedInput source);

    List parseSegments(AbstractTokenClient encoder, ProtoMessage input,
                       int nameIndex, int typeIndex, ConfigMessage config);

    List parseTracks(AbstractTokenClient encoder, ProtoMessage input, int nameIndex);
}
