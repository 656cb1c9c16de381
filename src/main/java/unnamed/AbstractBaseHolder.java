/*
 * An abstract base type that adds no members to OmSdkHelper.
 */
package unnamed;

public abstract class AbstractBaseHolder extends OmSdkHelper
{
}
