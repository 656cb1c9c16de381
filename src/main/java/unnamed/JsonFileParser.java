/*
 * Reads a File as text and parses it as JSON with the android JsonReader. It returns an Optional
 * of the parsed JsonModel, or an empty Optional when reading or parsing fails with an IOException
 * or IllegalStateException.
 */
package unnamed;

import android.util.JsonReader;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Optional;
import java.util.function.Function;

public final class JsonFileParser implements Function {
    @Override
    public final Object apply(Object file) {
        File file2 = (File) file;
        try {
            JsonParser parser = FileTextReader.parser;
            String text = FileTextReader.readText(file2);
            try {
                JsonReader reader = new JsonReader(new StringReader(text));
                try {
                    JsonModel parse = JsonParser.parse(reader);
                    reader.close();
                    return Optional.of(parse);
                } catch (Throwable e) {
                    // Closes the reader on any failure, adding a close error as suppressed so the
                    // original exception is the one rethrown.
                    try {
                        reader.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                    throw e;
                }
            } catch (IllegalStateException err) {
                // Parser state errors are rewrapped as IOException so the outer catch turns them
                // into an empty result as well.
                throw new IOException(err);
            }
        } catch (IOException e) {
            return Optional.empty();
        }
    }
}
