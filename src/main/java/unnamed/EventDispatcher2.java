/*
 * Contract to register a ClassName per ClassId, create handlers, configure, reset and receive
 * events.
 */
package unnamed;

public interface EventDispatcher2 {

    ArrayTypeName createHandler(ClassId classId);

    void reset();

    void onEvent(Object obj);

    void register(ClassId classId, ClassName className);

    void setConfig(DispatcherConfig config);
}
