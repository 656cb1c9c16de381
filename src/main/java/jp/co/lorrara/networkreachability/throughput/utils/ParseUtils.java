/*
 * String helpers for blank checks, comma-tolerant float parsing and comma splitting that keeps
 * empty fields.
 */
package jp.co.lorrara.networkreachability.throughput.utils;

import java.util.ArrayList;

public abstract class ParseUtils {

	public static boolean isBlank(String s) {
		if(s != null && s.length() != 0) {
			int last = s.length()-1;
			String trimmed = null;
			int start = 0;
			int end = last;
			
			// Treats space, ideographic space U+3000, CR, LF and tab as blank. The loop skips them
			// from the front, then from the back, and returns on its first pass past the front.
			// For "  " start passes end, so nothing is left and the result is true; " a " leaves
			// "a" and gives false.
			int ch;
			while(true) {
				if(start<=last) {
					ch = s.charAt(start);
					if(" \u3000\r\n\t".indexOf(ch) >= 0) {
						++start;
						continue;
					}
				}
				while(start < end) {
					ch = s.charAt(end);
					if(" \u3000\r\n\t".indexOf(ch) >= 0) {
						--end;
					} else {
						break;
					}
				}
				if(start <= end) {
					trimmed = s.substring(start, end + 1);
				}
				
				if(trimmed != null) {
					return false;
				} else {
					return true;
				}
			}
		} else {
			return true;
		}
	}

	public static float parseFloatOrDefault(String s, float def) {
		Float value = null;
		try {
			if(s != null && s.length() != 0) {
				final String separator = ",";
				final String rep = "";
				// j starts at -1 and only decrements, so it never reaches 0 and every comma is
				// removed: "1,234.5" becomes "1234.5".
				final int times = -1;
				
				int index = 0;
				index = s.indexOf(separator, index);
				if(index != -1) {
					StringBuilder sb = new StringBuilder(s.length());
					int j = times;
					int beginIndex = 0;
					
					for(; index != -1; index = s.indexOf(separator, beginIndex)) {
						sb.append(s.substring(beginIndex, index));
						sb.append(rep);
						beginIndex = index + separator.length();
						if(--j == 0) {
							break;
						}
					}
					
					sb.append(s.substring(beginIndex));
					s = sb.toString();
				}
				if(s.length() != 0) {
					// A leading "+" is removed before parsing; anything left empty, such as ",",
					// or anything unparsable returns def.
					if(s.startsWith("+")) {
						value = Float.parseFloat(s.substring(1));
					} else {
						value = Float.parseFloat(s);
					}
				} else {
					value = null;
				}
			}
		} catch(Exception e) {
			value = null;
		}
		if(value == null) {
			return def;
		} else {
			return value;
		}
	}

	public static String[] splitComma(String s) {
		if(s == null) {
			return new String[0];
		}
		int len = s.length();
		if(len == 0) {
			return new String[0];
		}
		ArrayList<String> fields = new ArrayList<String>();
		final String separator = ",";
		final char delimiter = separator.charAt(0);
		int fieldStart = 0;
		int start = 0;
		// j starts at 1 and counts up, so it never equals -1 and the string is split at every
		// comma.
		final int limit = -1;
		int j = 1;
		boolean match = false;
		boolean lastMatch = false;
		while(start < len) {
			if(s.charAt(start) == delimiter) {
				if(j++ == limit) {
					lastMatch = false;
					start = len;
				} else {
					lastMatch = true;
				}
				fields.add(s.substring(fieldStart, start));
				fieldStart = ++start;
				match = false;
				continue;
			}
			++start;
			lastMatch = false;
			match = true;
		}
		// lastMatch adds the empty field after a trailing comma: "a,,b," yields "a", "", "b", ""
		// and "," yields two empty fields.
		if(match || lastMatch) {
			fields.add(s.substring(fieldStart, start));
		}
		return fields.toArray(new String[fields.size()]);
	}
}
