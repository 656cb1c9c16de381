/*
 * Builds a fixed, unmodifiable, insertion-ordered set of two 64-character uppercase hex strings,
 * the text format that SignatureVerifier.sha256Hashes produces.
 */
package jp.co.weltalin.android.customlog.signature;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class KnownSignatures {
    public static final Set knownHashes;

    static {
        Set hashes = new LinkedHashSet<>();

        hashes.add("C0D9FE65AE0C2D761DA830418CF3B68F6D23C349D912BCABA9C2B1174D99CF04");
        hashes.add("17252B7592D07940B07994C5D7B26D267930B2736753412670867A4F15983071");
        knownHashes = Collections.unmodifiableSet(hashes);
    }
}
