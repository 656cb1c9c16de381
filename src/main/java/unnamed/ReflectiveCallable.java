/*
 * Abstraction over a member invoked by reflection. It exposes the Member with its parameters and
 * return type, whether it is available, and call with an argument array.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface ReflectiveCallable
{
	public Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

	public Member getMember();

	public List getParameters();

	public Type getReturnType();

	public boolean isAvailable();
}
