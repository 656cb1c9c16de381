/*
 * Forwards JSON reads and writes to a delegate JsonSerializer that is assigned after construction.
 * Until it is set, every read or write reports an illegal state, and toString falls back to the
 * superclass form.
 */
package unnamed;

import java.lang.reflect.Type;

public final class DelegatingJsonAdapter extends JsonSerializer {
    public final Object defaultValue;
    public JsonSerializer delegate;
    public final String name;
    public final Type type;

    public DelegatingJsonAdapter(Type type, String typeString, Object defaultValue) {
        this.type = type;
        this.name = typeString;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object fromJson(JsonReader2 reader) {
        // Reading the field once into a local means the null check and the call use the same
        // delegate, even if the field is reassigned in between.
        JsonSerializer delegate = this.delegate;
        if (delegate != null) {
            return delegate.fromJson(reader);
        }
        // The null return is reached only if throwIllegalState returns normally.
        ThrowHelper.throwIllegalState("JsonAdapter isn't ready");
        return null;
    }

    @Override
    public final void toJson(JsonWriter2 writer, Object value) {
        JsonSerializer delegate = this.delegate;
        if (delegate != null) {
            delegate.toJson(writer, value);
        } else {
            ThrowHelper.throwIllegalState("JsonAdapter isn't ready");
        }
    }

    @Override
    public final String toString() {
        JsonSerializer delegate = this.delegate;
        return delegate != null ? delegate.toString() : super.toString();
    }
}
