/*
 * Wraps a FieldMap with a field name. setIfAbsent stores a value only when none is held, and
 * requireField reads one back or raises an illegal-state error naming the field.
 */
package unnamed;

public final class FieldValueSetter implements FieldSetter {

    public final FieldMap map;
    public final String fieldName;

    public FieldValueSetter(FieldMap map, String fieldName) {
        map.getClass();
        fieldName.getClass();
        this.map = map;
        this.fieldName = fieldName;
    }

    /**
     * Returns null when the value was stored or equals the held one. On a conflict it returns the
     * held value and leaves the map unchanged.
     */
    @Override
    public final Object setIfAbsent(Object key, Object value) {
        FieldMap fieldMap = this.map;
        Object obj = fieldMap.get(key);
        if (obj == null) {
            fieldMap.put(key, value);
            return null;
        } else if (obj.equals(value)) {
            return null;
        } else {
            return obj;
        }
    }

    public final Object requireField(Object obj) {
        Object value = this.map.get(obj);
        if (value != null) {
            return value;
        }
        StringBuilder builder = new StringBuilder("Field ");
        ThrowHelper.illegalState(StringBuilders.appendAndBuild(this.fieldName, " is not set", builder));
        return null;
    }
}
