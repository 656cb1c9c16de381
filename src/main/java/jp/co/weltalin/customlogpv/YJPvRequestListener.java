package jp.co.weltalin.customlogpv;

/**
 * The result of the PV (EI cookie) request, told on the main thread.
 */
public interface YJPvRequestListener {
    void requestStart();

    void requestSuccess();

    void requestFailed(YJPvErrorInfo errorInfo);
}
