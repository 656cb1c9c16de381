/*
 * Signals a missing source file. The one-argument form supplies a fixed message and passes null
 * for the second file.
 */
package unnamed;

import java.io.File;

public final class MissingSourceFileException extends FileException {


    public MissingSourceFileException(File file, File file2, String str) {
        super(file, file2, str);
    }

    public MissingSourceFileException(File file) {
        super(file, null, "The source file doesn't exist.");
    }
}
