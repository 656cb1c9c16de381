/*
 * Renders a message object as indented text by reflection. toDebugString writes a header and calls
 * printMessage, which scans the message class for setters, has-methods and getters and passes each
 * field worth printing to printField. printField expands lists and maps into repeated entries,
 * turns names into snake case, quotes and escapes strings, and recurses into nested messages and
 * map entries two spaces deeper. Unknown fields are printed last, keyed by field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter2 {
	/**
	 * An 80-space buffer that indent copies from in chunks, so any depth works without building
	 * new strings.
	 */
	public static final char[] spaces;

	static {
		spaces = new char[80];
		Arrays.fill(spaces, ' ');
	}

	/**
	 * Appends n spaces in chunks of at most 80: for n = 170 it appends 80, 80, then 10. Zero or
	 * negative n appends nothing.
	 */
	public static void indent(int n, StringBuilder output) {
		while (n > 0) {
			int length = Math.min(80, n);
			output.append(spaces, 0, length);
			n -= length;
		}
	}

	public static void printField(StringBuilder output, int indentLevel, String name, Object value) {
		// A list prints one line per element under the same name, and a map prints one key/value
		// block per entry.
		if (value instanceof List) {
			List<?> res = (List<?>) value;
			for (Object obj : res) {
				printField(output, indentLevel, name, obj);
			}
		} else if (value instanceof Map) {
			Map<?, ?> res = (Map<?, ?>) value;
			for (Map.Entry<?, ?> entry : res.entrySet()) {
				printField(output, indentLevel, name, entry);
			}
		} else {
			output.append('\n');
			indent(indentLevel, output);
			// Converts camel case to snake case: "userName" becomes "user_name", and "URL" becomes
			// "u_r_l".
			if (!name.isEmpty()) {
				StringBuilder buf = new StringBuilder();
				buf.append(Character.toLowerCase(name.charAt(0)));
				for (int i = 1; i < name.length(); i++) {
					char c = name.charAt(i);
					if (Character.isUpperCase(c)) {
						buf.append("_");
					}

					buf.append(Character.toLowerCase(c));
				}

				name = buf.toString();
			}
			output.append(name);
			if (value instanceof String) {
				output.append(": \"");
				String en = (String) value;
				boolean bl = false;
				boolean bl2 = false;
				boolean bl3 = false;
				for (int i = 0; i < en.length(); i++) {
					char c = en.charAt(i);
					// A character outside printable ASCII, 0x20 to 0x7E, sends the whole string's
					// UTF-8 bytes through sw6.t and ends the scan.
					if (c < ' ' || c > '~') {
						en = sw6.t(en.getBytes(StandardCharsets.UTF_8));
						// the escaped bytes need no further quoting
						bl = false;
						bl2 = false;
						bl3 = false;
						break;
					}

					if (c == '"') {
						bl3 = true;
					} else if (c == '\'') {
						bl2 = true;
					} else if (c == '\\') {
						bl = true;
					}
				}
				// Backslashes are doubled first so that the backslashes added before quotes are
				// not doubled again: a'b is printed as a\'b.
				if (bl) {
					en = en.replace("\\", "\\\\");
				}
				if (bl2) {
					en = en.replace("\'", "\\\'");
				}
				if (bl3) {
					en = en.replace("\"", "\\\"");
				}

				output.append(en);
				output.append('"');
			} else if (value instanceof az0) {
				output.append(": \"");
				output.append(sw6.s((az0) value));
				output.append('"');
			} else if (value instanceof j74) {
				output.append(" {");
				// A nested message opens a brace, prints its fields two spaces deeper, and closes
				// on its own line at the current indent.
				printMessage((j74) value, output, indentLevel + 2);
				output.append("\n");
				indent(indentLevel, output);
				output.append("}");
			} else if (value instanceof Map.Entry) {
				output.append(" {");
				Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
				printField(output, indentLevel + 2, "key", entry.getKey());
				printField(output, indentLevel + 2, "value", entry.getValue());
				output.append("\n");
				indent(indentLevel, output);
				output.append("}");
			} else {
				output.append(": ");
				output.append(value);
			}
		}
	}

	public static void printMessage(j74 message, StringBuilder output, int indentLevel) {
		Method method;
		Method method2;
		int i;
		boolean n;
		Set<String> set = new HashSet<>();
		Map<String, Method> map = new HashMap<>();
		Map<String, Method> map2 = new TreeMap<>();
		// Only methods declared on the message's own class are scanned, not inherited ones.
		Method[] methods = message.getClass().getDeclaredMethods();
		int methodsLength = methods.length;

		for (int j = 0; j < methodsLength; ++j) {
			method = methods[j];
			String name;
			// Sorts non-static methods into setter names, public no-argument has-methods and
			// public no-argument getters. The TreeMap keeps getters, and so the output, in name
			// order.
			if (!Modifier.isStatic(method.getModifiers()) && (method.getName().length() >= 3)) {
				name = method.getName();
				if (name.startsWith("set")) {
					set.add(method.getName());
				} else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
					if (method.getName().startsWith("has")) {
						map.put(method.getName(), method);
					} else {
						if (method.getName().startsWith("get")) {
							map2.put(method.getName(), method);
						}
					}
				}
			}
		}

		for (Map.Entry<String, Method> entry : map2.entrySet()) {
			String name = entry.getKey();
			name = name.substring(3);
			// a list or map getter that does not qualify is handled as a plain field below
			if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
				method2 = (Method) entry.getValue();
				if (method2 != null && method2.getReturnType().equals(List.class)) {
					// getItemsList returning List prints each element under "Items", which
					// printField writes as "items".
					printField(output, indentLevel, name.substring(0, name.length() - 4), j74.l(method2, message));
					continue;
				}
			}
			if (name.endsWith("Map") && !name.equals("Map")) {
				method2 = (Method) entry.getValue();
				if (method2 != null && method2.getReturnType().equals(Map.class) && !method2.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method2.getModifiers())) {
					// getTagsMap prints its entries under "Tags". A deprecated map getter, or one
					// not returning Map, falls through to the plain-field checks.
					printField(output, indentLevel, name.substring(0, name.length() - 3), j74.l(method2, message));
					continue;
				}
			}
			// A field is printed only when a matching setter exists, e.g. getName needs setName.
			if (!set.contains("set".concat(name))) {
				continue;
			}
			// Skips the Bytes variant of a string field, such as getNameBytes when getName also
			// exists.
			if (name.endsWith("Bytes") && map2.containsKey("get".concat(name.substring(0, (name.length()) - 5)))) {
				continue;
			}
			method2 = (Method) entry.getValue();
			method = (Method) map.get("has".concat(name));
			if (method2 == null) {
				continue;
			}
			Object value = j74.l(method2, message);
			if (method == null) {
				// without a has-method the field is printed only when it differs from its default
				if (value instanceof Boolean) {
					n = !((Boolean) value).booleanValue();
				} else if (value instanceof Integer) {
					n = ((Integer) value).intValue() == 0;
				} else if (value instanceof Long) {
					n = ((Long) value).longValue() == 0L;
				} else if (value instanceof Float) {
					// Raw bits are compared, so -0.0 counts as set and is printed, while 0.0 does
					// not.
					n = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
				} else if (value instanceof Double) {
					n = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0x0L;
				} else if (value instanceof String) {
					n = value.equals("");
				} else if (value instanceof az0) {
					n = value.equals(az0.b);
				} else if (value instanceof l2) {
					n = value == ((j74) value).j(6);
				} else {
					// An enum counts as default at ordinal 0. Any other type leaves n false here,
					// so it is always printed.
					n = (value instanceof Enum) && (((Enum<?>) value).ordinal() == 0);
				}
				n = !n;
			} else {
				// With a has-method, its result alone decides whether the field prints, even when
				// the value equals its default.
				n = (Boolean) j74.l(method, message);
			}
			if (n) {
				printField(output, indentLevel, name, value);
			}
		}
		t9c unknownFields = message.unknownFields;
		if (unknownFields == null) {
			return;
		}
		for (i = 0; i < unknownFields.a; i++) {
			// Each unknown entry prints under its tag shifted right by 3, which is the protobuf
			// field number: tag 18 prints as 2.
			printField(output, indentLevel, String.valueOf(unknownFields.b[i] >>> 3), unknownFields.c[i]);
		}
	}

	/**
	 * Fields begin with their own newline, so the header line needs no terminator of its own.
	 */
	public static String toDebugString(j74 message, String header) {
		StringBuilder output = new StringBuilder();
		output.append("# ");
		output.append(header);
		printMessage(message, output, 0);
		return output.toString();
	}
}
