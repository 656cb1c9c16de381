/*
 * JSON adapter for one class, driven by field bindings. The constructor splits a key-ordered map
 * of bindings into a bindings array and a JsonOptions of the names, with the two kept in parallel.
 * fromJson creates an empty instance through the class factory, reads each known name into it
 * through that name's binding, and skips unknown names together with their values. toJson writes
 * the name and value of every binding in that same key order. Reflection failures end in helper
 * throws or assertion errors.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.TreeMap;

public final class ObjectJsonAdapter extends CachedAdapter {
    public static final AdapterConfig OPTIONS;
    public final FieldBinding[] bindings;
    public final PanelConstants classFactory;
    public final JsonOptions options;

    static {
        OPTIONS = new AdapterConfig((byte) 1);
    }

    public ObjectJsonAdapter(final PanelConstants classFactory, final TreeMap<String, FieldBinding> treeMap) {
        this.classFactory = classFactory;
        // values() and keySet() of the same TreeMap iterate in the same key order, which keeps
        // bindings[i] matched to the i-th name in options.
        this.bindings = treeMap.values().toArray(new FieldBinding[treeMap.size()]);
        this.options = JsonOptions.of(treeMap.keySet().toArray(new String[treeMap.size()]));
    }

    @Override
    public Object fromJson(final JsonReader2 jsonReader2) {
        Object instance;
        try {
            // Lets the checked exceptions below be caught.
            if (false) {
                throw (InstantiationException) null;
            }
            if (false) {
                throw (InvocationTargetException) null;
            }
            if (false) {
                throw (IllegalAccessException) null;
            }
            // Each way of failing to build the instance goes to its own helper, so reading starts
            // only once a new instance exists.
            instance = this.classFactory.newInstance();
        } catch (InstantiationException e) {
            ComponentDispatcher.rethrowRuntime(e);
            return null;
        } catch (InvocationTargetException e) {
            TypeResolver.rethrowUnchecked(e);
            throw null;
        } catch (IllegalAccessException e) {
            MultiDelegate.throwAssertionError();
            return null;
        }
        try {
            if (false) {
                throw (IllegalAccessException) null;
            }
            jsonReader2.beginObject();
            while (jsonReader2.hasNext()) {
                // selectName returns the name's index in options, or -1 for a name not listed
                // there.
                final int index = jsonReader2.selectName(this.options);
                // Unknown names are skipped together with their value, so extra fields in the
                // input do not make the read fail.
                if (index == -1) {
                    jsonReader2.skipName();
                    jsonReader2.skipValue();
                    continue;
                }
                // The index from options addresses the matching binding, which stores the value in
                // the instance's field.
                this.bindings[index].read(jsonReader2, instance);
            }
            jsonReader2.endObject();
            return instance;
        } catch (IllegalAccessException e) {
            MultiDelegate.throwAssertionError();
            return null;
        }
    }

    @Override
    public void toJson(final JsonWriter2 jsonWriter, final Object o) {
        try {
            jsonWriter.beginObject();
            final FieldBinding[] array = this.bindings;
            // Fields are written in the map's key order, not the class's declaration order.
            for (int length = array.length, i = 0; i < length; i++) {
                final FieldBinding fieldBinding = array[i];
                jsonWriter.name(fieldBinding.name);
                fieldBinding.write(jsonWriter, o);
            }
            jsonWriter.endObject();
            return;
        } catch (IllegalAccessException e) {
            MultiDelegate.throwAssertionError();
            return;
        }
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + this.classFactory + ")";
    }
}
