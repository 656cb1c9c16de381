package jp.co.lorrara.networkreachability.throughput.utils;

import java.util.ArrayList;

public abstract class ParseUtils {

	public static boolean isBlank(String s) {
		if(s != null && s.length() != 0) {
			int l = s.length()-1;
			String r = null;
			int f = 0;
			int E = l;
			
			int c;
			while(true) {
				if(f<=l) {
					c = s.charAt(f);
					if(" \u3000\r\n\t".indexOf(c) >= 0) {
						++f;
						continue;
					}
				}
				while(f < E) {
					c = s.charAt(E);
					if(" \u3000\r\n\t".indexOf(c) >= 0) {
						--E;
					} else {
						break;
					}
				}
				if(f <= E) {
					r = s.substring(f, E + 1);
				}
				
				if(r != null) {
					return false;
				} else {
					return true;
				}
			}
		} else {
			return true;
		}
	}

	/**
	 * Strips every comma and then a leading "+" before parsing, so "+1,234.5" gives 1234.5. Null,
	 * empty, comma-only or unparseable input returns def.
	 */
	public static float parseFloatOrDefault(String s, float def) {
		Float f = null;
		try {
			if(s != null && s.length() != 0) {
				final String i = ",";
				final String rep = "";
				final int times = -1;
				
				int f2 = 0;
				f2 = s.indexOf(i, f2);
				if(f2 != -1) {
					StringBuilder sb = new StringBuilder(s.length());
					// times is -1, so --j never reaches 0 and every comma is removed.
					int j = times;
					int beginIndex = 0;
					
					for(; f2 != -1; f2 = s.indexOf(i, beginIndex)) {
						sb.append(s.substring(beginIndex, f2));
						sb.append(rep);
						beginIndex = f2 + i.length();
						if(--j == 0) {
							break;
						}
					}
					
					sb.append(s.substring(beginIndex));
					s = sb.toString();
				}
				if(s.length() != 0) {
					if(s.startsWith("+")) {
						f = Float.parseFloat(s.substring(1));
					} else {
						f = Float.parseFloat(s);
					}
				} else {
					f = null;
				}
			}
		} catch(Exception e) {
			f = null;
		}
		if(f == null) {
			return def;
		} else {
			return f;
		}
	}

	/**
	 * Splits on every comma and keeps empty fields. "a,,b" gives [a, "", b] and "a," gives [a,
	 * ""]. Null or empty input gives an empty array.
	 */
	public static String[] splitComma(String s) {
		if(s == null) {
			return new String[0];
		}
		int len = s.length();
		if(len == 0) {
			return new String[0];
		}
		ArrayList<String> l = new ArrayList<String>();
		final String d = ",";
		final char delimiter = d.charAt(0);
		int i = 0;
		int start = 0;
		// j never equals -1, so the whole string is always split.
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
				l.add(s.substring(i, start));
				i = ++start;
				match = false;
				continue;
			}
			++start;
			lastMatch = false;
			match = true;
		}
		if(match || lastMatch) {
			l.add(s.substring(i, start));
		}
		return l.toArray(new String[l.size()]);
	}
}
