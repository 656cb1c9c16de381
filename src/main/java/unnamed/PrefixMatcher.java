/*
 * Matches names made of a prefix followed by a number, using rules grouped by path. The
 * constructor groups rules by path in insertion order. match tries each rule for the given path
 * and returns the first one whose prefix starts the name and whose remainder is a non-empty run of
 * ASCII digits. It returns null if the path has no rules or no rule fits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class PrefixMatcher {
   /**
    * Shared matcher holding four built-in rules, tried in the order listed.
    */
   public static final PrefixMatcher DEFAULT = new PrefixMatcher(ParcelUtils.listOf(new PrefixRule[]{FunctionPrefixRule.INSTANCE, SuspendFunctionPrefixRule.INSTANCE, ReflectFunctionPrefixRule.INSTANCE, ReflectSuspendFunctionPrefixRule.INSTANCE}));
   public final LinkedHashMap rulesByType;

   public PrefixMatcher(List rules) {
      // group the rules by their path, keeping the given order
      LinkedHashMap map = new LinkedHashMap<>();
      Iterator iterator = rules.iterator();
      while (iterator.hasNext()) {
         Object rule = iterator.next();
         Path2 path = ((PrefixRule)rule).path;
         Object group = map.get(path);
         if (group == null) {
            group = new ArrayList<>();
            map.put(path, group);
         }

         ((List)group).add(rule);
      }

      this.rulesByType = map;
   }

   public final PrefixMatch match(Path2 path, String name) {
      path.getClass();
      name.getClass();
      List rules = (List)this.rulesByType.get(path);
      PrefixMatch result = null;
      if (rules != null) {
         for (PrefixRule rule : (List<PrefixRule>)rules) {
            // If a prefix fits but the remainder is empty or not numeric, the loop moves on to the
            // next rule. Example: with prefix "Fn", "Fn12" yields 12, while "Fn" and "Fn1a" fall
            // through.
            if (StringUtils2.startsWith(name, rule.prefix, false)) {
               String suffix = name.substring(rule.prefix.length());
               // the rest of the name must be a non-empty run of decimal digits
               Integer number = null;
               if (suffix.length() != 0) {
                  int value = 0;
                  boolean digitsOnly = true;
                  for (int i = 0; i < suffix.length(); i++) {
                     // Subtracting 48 ('0') gives 0 to 9 only for ASCII digits; any other
                     // character, including a non-ASCII digit, ends the parse with no number.
                     int digit = suffix.charAt(i) - 48;
                     if (digit < 0 || digit >= 10) {
                        digitsOnly = false;
                        break;
                     }
                     value = value * 10 + digit;
                  }
                  if (digitsOnly) {
                     number = value;
                  }
               }

               if (number != null) {
                  return new PrefixMatch(rule, number);
               }
            }
         }

         return result;
      }

      return result;
   }
}
