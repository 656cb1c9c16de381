package unnamed;

/** Receives each line the experiments SDK logs while its debug log is on (MFN.setDebugLog). */
public interface LogListener {
    void onLog(String message);
}
