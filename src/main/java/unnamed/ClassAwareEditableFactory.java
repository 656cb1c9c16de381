/*
 * An Editable factory that wraps new text in a ReflectiveEditable of a stored class when one is
 * set, and otherwise falls back to the platform default.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static volatile ClassAwareEditableFactory instance;
    public static Class editableClass;
    public static final Object LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // The static field is read once into a local, so the null check and the construction use
        // the same value.
        Class editableClass = ClassAwareEditableFactory.editableClass;
        if (editableClass != null) {
            return new ReflectiveEditable(editableClass, source);
        }
        return super.newEditable(source);
    }
}
