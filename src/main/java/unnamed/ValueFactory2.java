/*
 * Implements a single-argument function whose behaviour is chosen by the type byte given at
 * construction. Some cases fill a JsonWriter2 with a fixed name, offsets and colors. One deletes
 * every row of registered_area, and others return constants, fields or the input itself. Most
 * rebuild objects from stored lists or numbers and pass nested parts through functions held on
 * tda. Any type without its own case falls to the default, which wraps an integer in dt3.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ValueFactory2 implements c44 {
	public final byte type;

	public ValueFactory2(byte type) {
		this.type = type;
	}

	@Override
	public final Object invoke(Object obj) {
		n9c unit = n9c.a;
		switch (this.type) {
			case 0:
				JsonWriter2 jsonWriter2 = (JsonWriter2) obj;
				jsonWriter2.getClass();
				// Offsets 1, 2, 4 and 6 are written directly, while 3 and 5 go through addStops
				// between the two colors passed with them. The sequence ends with two colors in a
				// row.
				jsonWriter2.name("DN");
				jsonWriter2.offset(1L);
				jsonWriter2.color("#F7E927");
				jsonWriter2.offset(2L);
				StringFormat.addStops(jsonWriter2, "#FFBE1F", 3L, "#FF8D18");
				jsonWriter2.offset(4L);
				StringFormat.addStops(jsonWriter2, "#FF312E", 5L, "#DE003C");
				jsonWriter2.offset(6L);
				jsonWriter2.color("#80007C");
				jsonWriter2.color("#000000");
				return unit;
			
			case 1:
				ValueHolder valueHolder = (ValueHolder) obj;
				valueHolder.getClass();
				return valueHolder.value;
			
			case 2:
				return SharedUtils.createTrueMutableMap();
			
			case 3:
				return Boolean.FALSE;
			
			case 4:
				// Follows the same pattern as case 0 with a longer palette, writing offsets up to
				// 12, with the odd offsets passed through addStops.
				JsonWriter2 jsonWriter22 = (JsonWriter2) obj;
				jsonWriter22.getClass();
				jsonWriter22.name("DN");
				jsonWriter22.offset(1L);
				jsonWriter22.color("#B0ECFB");
				jsonWriter22.offset(2L);
				StringFormat.addStops(jsonWriter22, "#62FFFE", 3L, "#08CCFD");
				jsonWriter22.offset(4L);
				StringFormat.addStops(jsonWriter22, "#0497FF", 5L, "#98AFC7");
				jsonWriter22.offset(6L);
				StringFormat.addStops(jsonWriter22, "#7C9EC0", 7L, "#436EA2");
				jsonWriter22.offset(8L);
				StringFormat.addStops(jsonWriter22, "#1F3C78", 9L, "#F8B7C3");
				jsonWriter22.offset(10L);
				StringFormat.addStops(jsonWriter22, "#F48FB8", 11L, "#E25797");
				jsonWriter22.offset(12L);
				jsonWriter22.color("#CC2E7F");
				jsonWriter22.color("#000000");
				return unit;
			
			case 5:
				w9a db = (w9a) obj;
				db.getClass();
				// The finally block closes the compiled statement even when executing it throws.
				eaa compiledStatement = db.U("DELETE FROM registered_area");
				try {
					compiledStatement.R();
				} finally {
					compiledStatement.close();
				}
				return unit;
			
			case 6:
				return unit;
			
			case 7:
				MarkerItem gTMarkerItem = (MarkerItem) obj;
				gTMarkerItem.getClass();
				// True when either the primary or the secondary text is non-empty.
				if (gTMarkerItem.primaryText.length() > 0 || gTMarkerItem.secondaryText.length() > 0) {
					return Boolean.TRUE;
				}
				return Boolean.FALSE;
			
			case 8:
				MarkerItem gTMarkerItem2 = (MarkerItem) obj;
				gTMarkerItem2.getClass();
				return gTMarkerItem2.value;
			
			case 9:
				ConfigHolder configHolder = (ConfigHolder) obj;
				configHolder.getClass();
				return Collections2.copyOf(configHolder.config);
			
			case 10:
				return unit;
			
			case 11:
				Map map = (Map) obj;
				return new MapValue(map);
			
			case 12:
				List list = (List) obj;
				list.getClass();
				// Cases 12 and 13 build ListValue from the same value taken from the list and
				// differ only in the byte flag, 0 or 1.
				mn5 serializer = (mn5) ug1.n0(list);
				return new ListValue(serializer, (byte) 0);
			
			case 13:
				List list2 = (List) obj;
				list2.getClass();
				mn5 serializer2 = (mn5) ug1.n0(list2);
				return new ListValue(serializer2, (byte) 1);
			
			case 14:
				return obj;
			
			case 15:
				List list3 = (List) obj;
				list3.getClass();
				Object obj2 = list3.get(0);
				c44 styleSaver = (c44) tda.h.b;
				h3b style1;
				// Each of the four slots becomes null when stored as null or false, and is
				// otherwise restored through tda.h's function. The results build okb in slot
				// order.
				if (fb5.d(obj2, Boolean.FALSE) || obj2 == null) {
					style1 = null;
				} else {
					style1 = (h3b) styleSaver.invoke(obj2);
				}
				Object obj3 = list3.get(1);
				h3b style2;
				if (fb5.d(obj3, Boolean.FALSE) || obj3 == null) {
					style2 = null;
				} else {
					style2 = (h3b) styleSaver.invoke(obj3);
				}
				Object obj4 = list3.get(2);
				h3b style3;
				if (fb5.d(obj4, Boolean.FALSE) || obj4 == null) {
					style3 = null;
				} else {
					style3 = (h3b) styleSaver.invoke(obj4);
				}
				Object obj5 = list3.get(3);
				h3b style4 = null;
				if (!fb5.d(obj5, Boolean.FALSE) && obj5 != null) {
					style4 = (h3b) styleSaver.invoke(obj5);
				}
				return new okb(style1, style2, style3, style4);
			
			case 16:
				List<String> list4 = (List<String>) obj;
				list4.getClass();

				// Element 1 holds the optional nested list, and element 0 the string, which
				// getClass makes required by throwing NullPointerException on null.
				Object obj6 = list4.get(1);
				List items;
				if (fb5.d(obj6, Boolean.FALSE) || obj6 == null) {
					items = null;
				} else {
					items = (List) ((c44) tda.a.b).invoke(obj6);
				}

				Object obj7 = list4.get(0);
				String str3;
				if (obj7 == null) {
					str3 = null;
				} else {
					str3 = (String) obj7;
				}
				str3.getClass();
				return new ms(items, str3);
			
			case 17:
				((Number) obj).intValue();
				return new yib((Integer) obj);
			
			case 18:
				List list5 = (List) obj;
				list5.getClass();
				// Both elements are read through Number, so any numeric subtype is accepted.
				float floatValue = ((Number) list5.get(0)).floatValue();
				float floatValue2 = ((Number) list5.get(1)).floatValue();
				return new qjb(floatValue, floatValue2);
			
			case 19:
				List list6 = (List) obj;
				list6.getClass();
				// Both elements go through tda.v's function and must be non-null. The long each
				// yields becomes an argument of rjb, in order.
				c44 unitSaver = tda.v.b;

				Object obj8 = list6.get(0);
				hlb originTu;
				if (obj8 == null) {
					originTu = null;
				} else {
					originTu = (hlb) unitSaver.invoke(obj8);
				}
				originTu.getClass();
				long length = originTu.a;

				Object obj9 = list6.get(1);
				hlb anotherTu;
				if (obj9 == null) {
					anotherTu = null;
				} else {
					anotherTu = (hlb) unitSaver.invoke(obj9);
				}
				anotherTu.getClass();
				long length2 = anotherTu.a;
				return new rjb(length, length2);
			
			case 20:
				((Number) obj).intValue();
				return new ft3((Integer) obj);
			
			case 21:
				((Number) obj).floatValue();
				return new fo0((Float) obj);
			
			case 22:
				List<Integer> list7 = (List<Integer>) obj;
				list7.getClass();

				Object obj10 = list7.get(0);
				Integer value0;
				if (obj10 == null) {
					value0 = null;
				} else {
					value0 = (Integer) obj10;
				}
				value0.getClass();
				// Element 0 must be non-null. mu6.g combines it with element 1 into the single
				// long passed to ukb.
				long start = mu6.g(value0.intValue(), ((Integer) list7.get(1)).intValue());
				return new ukb(start);
			
			case 23:
				List list8 = (List) obj;
				list8.getClass();

				Object obj11 = list8.get(0);
				ch1 value1;
				if (obj11 == null) {
					value1 = null;
				} else if (fb5.d(obj11, Boolean.FALSE)) {
					// a stored false stands for the unspecified color
					value1 = new ch1(ch1.f);
				} else {
					// Any other value must be an Integer, which aua.h converts into the color
					// long.
					value1 = new ch1(aua.h((Integer) obj11));
				}
				value1.getClass();
				long color = value1.a;
				Object obj12 = list8.get(1);
				sda offsetSaver = tda.x;
				tu7 value2;
				if (obj12 == null) {
					value2 = null;
				} else {
					// The offset comes from tda.x's function and the float from a stored Float. A
					// null in any of the three slots throws at getClass.
					value2 = (tu7) offsetSaver.b.invoke(obj12);
				}
				value2.getClass();
				long offset = value2.a;

				Object obj13 = list8.get(2);
				Float value3;
				if (obj13 == null) {
					value3 = null;
				} else {
					value3 = (Float) obj13;
				}
				value3.getClass();
				float blurRadius = value3.floatValue();
				return new hsa(color, offset, blurRadius);

			case 24:
				((Number) obj).intValue();
				return new mib((Integer) obj);
			
			case 25:
				List list10 = (List) obj;
				list10.getClass();
				Object obj14 = list10.get(0);
				String str4;
				if (obj14 == null) {
					str4 = null;
				} else {
					str4 = (String) obj14;
				}
				str4.getClass();

				Object obj15 = list10.get(1);
				okb styles;
				// The string is required, while the second slot may be null or false, which leaves
				// the styles null.
				if (fb5.d(obj15, Boolean.FALSE) || obj15 == null) {
					styles = null;
				} else {
					styles = (okb) ((c44) tda.i.b).invoke(obj15);
				}
				return new n56(str4, styles, null);
			
			case 26:
				((Number) obj).intValue();
				return new bjb((Integer) obj);
			
			case 27:
				((Number) obj).intValue();
				return new mw4((Integer) obj);
			
			case 28:
				List<?> list11 = (List<?>) obj;
				list11.getClass();
				// Each element is restored through tda.b's function. A null or false element
				// becomes null and then throws at getClass, so every stored element must be
				// present.
				ArrayList arrayList = new ArrayList(list11.size());
				Iterator it = list11.iterator();
				while (it.hasNext()) {
					Object obj16 = it.next();
					ls range;
					if (fb5.d(obj16, Boolean.FALSE) || obj16 == null) {
						range = null;
					} else {
						range = (ls) ((c44) tda.b.b).invoke(obj16);
					}
					range.getClass();
					arrayList.add(range);
				}
				return arrayList;
			default:
				((Number) obj).intValue();
				return new dt3((Integer) obj);
		}
	}
}
