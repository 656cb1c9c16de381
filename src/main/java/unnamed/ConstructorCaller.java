/*
 * Calls a reflected constructor whose first parameter comes from a bound value and whose last one
 * or two parameters are filled with null. The constructor computes the visible parameter list once
 * and hands it to MemberAccessor. call then rebuilds the full argument array around the caller's
 * arguments in that same layout.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ConstructorCaller extends MemberAccessor implements Invokable {
   public final Object boundReceiver;
   public final boolean hasOuterInstance;

   public ConstructorCaller(Constructor constructor, Object boundReceiver, boolean hasOuterInstance) {
      super(constructor, constructor.getDeclaringClass(), getParameterTypes(constructor, hasOuterInstance));
      this.boundReceiver = boundReceiver;
      this.hasOuterInstance = hasOuterInstance;
   }

   // Drops the leading bound parameter and the trailing synthetic ones.
   private static Type[] getParameterTypes(Constructor constructor, boolean hasOuterInstance) {
      // Example: five declared types with hasOuterInstance set gives trailing 2, and since 5 > 3,
      // copyRange starts at index 1 with end argument 3. With three or fewer types in that case
      // the result is an empty array.
      Type[] genericParameterTypes = constructor.getGenericParameterTypes();
      int trailing;
      if (hasOuterInstance) {
         trailing = 2;
      } else {
         trailing = 1;
      }

      return (Type[])(genericParameterTypes.length <= trailing + 1
         ? new Type[0]
         : ArrayCopies.copyRange(genericParameterTypes, 1, genericParameterTypes.length - trailing));
   }

   @Override
   public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
      this.checkArgumentCount(args.length);
      Object boundReceiver = this.boundReceiver;
      boolean hasOuterInstance = this.hasOuterInstance;
      Member member = this.member;
      // The number of nulls appended below must equal the trailing count dropped in
      // getParameterTypes. Otherwise newInstance rejects the argument array for having the wrong
      // length.
      if (hasOuterInstance) {
         Constructor constructor = (Constructor)member;
         ArrayBuilder arguments = new ArrayBuilder(4);
         arguments.add(boundReceiver);
         arguments.addAll(args);
         arguments.add(null);
         arguments.add(null);
         ArrayList list = arguments.list;
         return constructor.newInstance(list.toArray(new Object[list.size()]));
      } else {
         Constructor constructor = (Constructor)member;
         ArrayBuilder arguments = new ArrayBuilder(3);
         arguments.add(boundReceiver);
         arguments.addAll(args);
         arguments.add(null);
         ArrayList list = arguments.list;
         return constructor.newInstance(list.toArray(new Object[list.size()]));
      }
   }
}
