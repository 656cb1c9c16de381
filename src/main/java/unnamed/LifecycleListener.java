/*
 * Three callbacks, begin, end and reset, none with a default, so every implementer must supply all
 * three.
 */
package unnamed;

public interface LifecycleListener {
    void onBegin();

    void onEnd();

    void onReset();
}
