/*
 * Shared singleton error placeholders and factory methods that build error types, constructors and
 * scopes from a kind plus string arguments. createErrorTypeWithConstructor makes an
 * ErrorConstructor for the kind, then createErrorTypeWithScope wraps it in an ErrorType whose
 * scope is a plain ErrorScope built from the constructor's string form. isError recognises
 * declarations tied to an ErrorTypeImpl or the marker singleton.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ErrorTypes {
  public static final ErrorTypes INSTANCE = new ErrorTypes();

  public static final ErrorMarker ERROR_CLASS_MARKER = ErrorMarker.INSTANCE;

  /**
   * Formats to "<Error class: unknown class>"; the one-element array supplies the format's single
   * argument.
   */
  public static final ErrorTypeImpl ERROR_CLASS_TYPE = new ErrorTypeImpl(ClassName.of(String.format("<Error class: %s>", Arrays.copyOf(new Object[]{"unknown class"}, 1))));

  public static final ErrorType CYCLIC_SUPERTYPES_TYPE;

  public static final ErrorType ERROR_PROPERTY_TYPE;

  public static final Set ERROR_TYPE_SET;

  static {
    // Runs after the field initializers above, so INSTANCE and ERROR_CLASS_TYPE already exist; an
    // empty array and no varargs both give an empty argument list.
    String[] noArgs = new String[0];
    CYCLIC_SUPERTYPES_TYPE = createErrorTypeWithConstructor(ErrorTypeKind.CYCLIC_SUPERTYPES, noArgs);
    ERROR_PROPERTY_TYPE = createErrorTypeWithConstructor(ErrorTypeKind.ERROR_PROPERTY_TYPE);
    ERROR_TYPE_SET = SetUtils.setOf(new ErrorPropertyDescriptor());
  }

  public static final ErrorScope createErrorScope(ErrorScopeKind kind, boolean listScope, String... args) {
    // listScope picks ErrorScopeList over plain ErrorScope; each gets its own copy of args.
    return listScope ? new ErrorScopeList(kind, Arrays.copyOf(args, args.length)) : new ErrorScope(kind, Arrays.copyOf(args, args.length));
  }

  public static final ErrorScope createErrorScopeDefault(ErrorScopeKind kind, String... args) {
    return createErrorScope(kind, false, Arrays.copyOf(args, args.length));
  }

  public static final ErrorType createErrorTypeWithConstructor(ErrorTypeKind kind, String... args) {
    args = (String[])Arrays.copyOf(args, args.length);
    return createErrorTypeWithScope(kind, EmptyList.INSTANCE, createErrorConstructor(kind, Arrays.copyOf(args, args.length)), Arrays.copyOf(args, args.length));
  }

  public static ErrorConstructor createErrorConstructor(ErrorTypeKind kind, String... args) {
    return new ErrorConstructor(kind, Arrays.copyOf(args, args.length));
  }

  public static ErrorType createErrorTypeWithScope(ErrorTypeKind kind, List arguments, TypeConstructor constructor, String... args) {
    return new ErrorType(constructor, createErrorScopeDefault(ErrorScopeKind.ERROR_TYPE_SCOPE, new String[] { constructor.toString() }), kind, arguments, false, Arrays.copyOf(args, args.length));
  }

  public static final boolean isError(Declaration declaration) {
    // False for null; otherwise true when the declaration is an ErrorTypeImpl, sits directly
    // inside one, or is the ERROR_CLASS_MARKER instance itself.
    return declaration != null && (declaration instanceof ErrorTypeImpl || declaration.getContainingDeclaration() instanceof ErrorTypeImpl || declaration == ERROR_CLASS_MARKER);
  }
}
