/*
 * Holds a set built once at class load from the names kotlin.internal.NoInfer and
 * kotlin.internal.Exact.
 */
package unnamed;

import java.util.Set;

public abstract class BuilderInferenceAnnotations 
{
    public static final Set qualifierNames;

    static 
	{
        Path2[] names = new Path2[]{new Path2("kotlin.internal.NoInfer"), new Path2("kotlin.internal.Exact")};
        qualifierNames = ArrayUtils.toSet(names);
    }
}
