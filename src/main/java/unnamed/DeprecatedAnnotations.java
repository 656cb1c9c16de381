package unnamed;

/**
 * Builds a synthetic deprecation annotation for a module. Its message argument is a string,
 * replaceWith is a nested annotation holding the expression and an empty imports array, and level
 * is an enum entry. The argument names are made once in the static block and shared by every call.
 */
public abstract class DeprecatedAnnotations {

    public static final ClassName MESSAGE;
    public static final ClassName REPLACE_WITH;
    public static final ClassName LEVEL;
    public static final ClassName EXPRESSION;
    public static final ClassName IMPORTS;

    public static final BuiltInAnnotation createDeprecatedAnnotation(final DescriptorUtils module, final String message, final String replaceWith, final String level) {
        // getClass() makes a null module fail at once with NullPointerException.
        module.getClass();
        Path2 annotationName = ContextNames.REPLACE_WITH;
        // The nested annotation uses linked maps, so expression precedes imports; imports is
        // always empty here.
        BuiltInAnnotation replaceWithAnnotation = new BuiltInAnnotation(module, annotationName, MapUtils.linkedMapOrEmpty(new AnalyticsParam[]{new AnalyticsParam(EXPRESSION, new StringValue(replaceWith)), new AnalyticsParam(IMPORTS, new ArrayValue(EmptyList.INSTANCE, new ArrayTypeProvider(module, (byte)0)))}));
        annotationName = ContextNames.DEPRECATED;
        Path2 levelName = ContextNames.DEPRECATION_LEVEL;
        // The level class id is split into its parent path and short name, and the level string
        // becomes the entry's identifier unchanged.
        EnumEntryValue levelValue = new EnumEntryValue(new QualifiedClassId(levelName.parent(), levelName.path.shortName()), ClassName.identifier(level));
        // Arguments keep insertion order: message, replaceWith, then level.
        return new BuiltInAnnotation(module, annotationName, MapUtils.linkedMapOrEmpty(new AnalyticsParam[]{new AnalyticsParam(MESSAGE, new StringValue(message)), new AnalyticsParam(REPLACE_WITH, new AnnotationValue((Object)replaceWithAnnotation)), new AnalyticsParam(LEVEL, levelValue)}));
    }

    static {
        MESSAGE = ClassName.identifier("message");
        REPLACE_WITH = ClassName.identifier("replaceWith");
        LEVEL = ClassName.identifier("level");
        EXPRESSION = ClassName.identifier("expression");
        IMPORTS = ClassName.identifier("imports");
    }
}
