/*
 * Reports the function modifier flags external, infix, inline, operator and suspend.
 */
package unnamed;

public interface FunctionModifiers extends Callable2, ClickHandler2 {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
