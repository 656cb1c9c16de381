/*
 * Renders a message as indented text by reflection. printMessage scans the declared methods of the
 * message class, picks the fields that count as set, and hands each name and value to printField.
 * printField writes one name: value line or a braced block, calling printMessage again for nested
 * messages; unknown fields follow, named by number. Indentation comes from a shared 80-space
 * buffer and grows by two per nesting level.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

abstract public class TextFormatPrinter {
    /**
     * Filled with spaces once when the class loads and only read afterwards.
     */
    public static final char[] INDENT_BUFFER = new char[80];

    static {
        Arrays.fill(INDENT_BUFFER, ' ');
    }

    /**
     * Appends indent spaces in slices of at most 80; for example 170 appends 80, 80, then 10. Zero
     * or a negative value appends nothing.
     */
    public static void appendIndent(int indent, StringBuilder paramStringBuilder) {
        while (true) {
            if (indent <= 0) {
                return;
            }
            int length = 80;
            if (indent <= 80) {
                length = indent;
            }
            paramStringBuilder.append(INDENT_BUFFER, 0, length);
            indent -= length;
        }
    }

    /**
     * Each printed value starts on a new line at the given indent. Lists and maps are flattened
     * into repeated fields under the same name, so an empty list prints nothing, and each map
     * entry prints as a block with key and value fields.
     */
    public static void printField(StringBuilder b, int indent, String name, Object value) {
        if (value instanceof List) {
            Iterator it = ((List) value).iterator();
            while (it.hasNext()) {
                printField(b, indent, name, it.next());
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                printField(b, indent, name, entry);
            }
        } else {
            b.append('\n');
            appendIndent(indent, b);
            if (!name.isEmpty()) {
                // camelCase field names are printed as snake_case
                StringBuilder sb2 = new StringBuilder();
                // For example fooBarBaz becomes foo_bar_baz; a leading capital is only lowercased,
                // and the numeric names of unknown fields pass through unchanged.
                sb2.append(Character.toLowerCase(name.charAt(0)));
                for (int i2 = 1; i2 < name.length(); i2++) {
                    char ch = name.charAt(i2);
                    if (Character.isUpperCase(ch)) {
                        sb2.append("_");
                    }
                    sb2.append(Character.toLowerCase(ch));
                }
                name = sb2.toString();
            }
            b.append(name);
            if (value instanceof String) {
                b.append(": \"");
                LiteralByteString empty = ByteString.EMPTY;
                // Strings are encoded as UTF-8 bytes and escaped like a ByteString, so both print
                // in the same quoted form.
                b.append(MapParser.escapeBytes(new LiteralByteString(((String) value)
                        .getBytes(Charsets.UTF_8))));
                b.append('"');
            } else if (value instanceof ByteString) {
                b.append(": \"");
                b.append(MapParser.escapeBytes(((ByteString) value)));
                b.append('"');
            } else if (value instanceof Message) {
                b.append(" {");
                printMessage((Message) value, b, indent + 2);
                b.append("\n");
                appendIndent(indent, b);
                b.append("}");
            } else if (value instanceof Map.Entry) {
                b.append(" {");
                Map.Entry entry = (Map.Entry) value;
                printField(b, indent + 2, "key", entry.getKey());
                printField(b, indent + 2, "value", entry.getValue());
                b.append("\n");
                appendIndent(indent, b);
                b.append("}");
            } else {
                // Any other value, such as a number, boolean or enum, is written with its
                // toString.
                b.append(": ");
                b.append(value);
            }
        }
    }

    /**
     * getMethods is a TreeMap, so fields print in alphabetical order of their getter names, not in
     * declaration order. Setters are collected at any visibility; only public no-argument has and
     * get methods count.
     */
    public static void printMessage(Message message, StringBuilder b, int indent) {
        Set<String> setters = new HashSet<>();
        Map<String, Method> hasMethods = new HashMap<>();
        Map<String, Method> getMethods = new TreeMap<>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            if (
                    !Modifier.isStatic(method.getModifiers()) &&
                    method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setters.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasMethods.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getMethods.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry<String, Method> entry : getMethods.entrySet()) {
            String name = entry.getKey().substring(3);
            // A getFooList that returns a List prints as repeated foo; OrBuilderList views and a
            // bare getList are excluded.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    printField(b, indent, name.substring(0, name.length() - 4), Message.invokeGetter(getter, message));
                    continue;
                }
            }
            // A getFooMap must return Map, be public and not be deprecated to print as foo
            // entries.
            if (name.endsWith("Map") && !name.equals("Map")) {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    printField(b, indent, name.substring(0, name.length() - 3), Message.invokeGetter(getter, message));
                    continue;
                }
            }
            // Any other getter counts as a field only when a matching setter exists. A getFooBytes
            // is skipped when getFoo also exists, so a string field is not printed twice.
            if (setters.contains("set" + name)) {
                if (!name.endsWith("Bytes") || !getMethods.containsKey("get" + name.substring(0, name.length() - 5))) {
                    Method getter = entry.getValue();
                    Method hasMethod = hasMethods.get("has" + name);
                    if (getter != null) {
                        Object value = Message.invokeGetter(getter, message);
                        boolean printDefaultField;
                        if (hasMethod == null) {
                            // without a has-method, only values other than the type's default are printed
                            if (value instanceof Boolean) {
                                printDefaultField = ((Boolean) value).booleanValue();
                            } else if (value instanceof Integer) {
                                printDefaultField = ((Integer) value).intValue() != 0;
                            } else if (value instanceof Long) {
                                printDefaultField = ((Long) value).longValue() != 0L;
                            } else if (value instanceof Float) {
                                // Raw bits are compared, so -0.0 counts as set and prints while
                                // 0.0 does not.
                                printDefaultField = Float.floatToRawIntBits(((Float) value).floatValue()) != 0;
                            } else if (value instanceof Double) {
                                printDefaultField = Double.doubleToRawLongBits(((Double) value).doubleValue()) != 0;
                            } else if (value instanceof String) {
                                printDefaultField = !value.equals("");
                            } else if (value instanceof ByteString) {
                                printDefaultField = !value.equals(ByteString.EMPTY);
                            } else if (value instanceof AbstractMessage) {
                                // A nested message prints unless it is the very object that
                                // runOperation(6) returns for it.
                                printDefaultField = value != (Message) ((Message) value).runOperation(6);
                            } else if (!(value instanceof Enum) || ((Enum) value).ordinal() != 0) {
                                printDefaultField = true;
                            } else {
                                printDefaultField = false;
                            }
                        } else {
                            // When a has-method exists, presence decides, so a default value that
                            // was explicitly set still prints.
                            printDefaultField = (boolean) (Boolean) Message.invokeGetter(hasMethod, message);
                        }
                        if (printDefaultField) {
                            printField(b, indent, name, value);
                        }
                    }
                }
            }
        }
        UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int k = 0; k < unknownFields.count; k++) {
                // tags[k] >>> 3 drops the low three bits, so tag 18 prints as field 2.
                printField(b, indent, String.valueOf(unknownFields.tags[k] >>> 3), unknownFields.values[k]);
            }
        }
    }

}
