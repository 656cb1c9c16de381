package unnamed;

/**
 * Nine distinct instances of an OmSdkHelper subclass that declares no fields of its own. They
 * differ only by identity, so callers can tell them apart with ==.
 */
public final class StateConstants extends OmSdkHelper {
   public static final StateConstants INSTANCE_H = new StateConstants();
   public static final StateConstants INSTANCE_I = new StateConstants();
   public static final StateConstants INSTANCE_J = new StateConstants();
   public static final StateConstants INSTANCE_K = new StateConstants();
   public static final StateConstants INSTANCE_L = new StateConstants();
   public static final StateConstants INSTANCE_M = new StateConstants();
   public static final StateConstants INSTANCE_N = new StateConstants();
   public static final StateConstants INSTANCE_O = new StateConstants();
   public static final StateConstants INSTANCE_P = new StateConstants();
}
