/*
 * Observes property writes in one of three modes, fixed by the constructor. Mode 1 (starting at
 * Dimension 0) writes each non-NaN float into the owner's JSON root under the property name. Mode
 * 0 writes a ConstrainedSize either as a plain value or as an object with min, max and value. Mode
 * 2 checks changes to RendererOptions before they happen and rejects them while the options are
 * read-only. In mode 2 afterChange does nothing, and modes 0 and 1 leave beforeChange to the
 * superclass.
 */
package unnamed;

public final class ObservedValueHandler extends ObservableDelegate {
    public final byte mode;
    public final Object owner;

    public ObservedValueHandler(JsonPropertyOwner owner) {
        super(new Dimension(0.0F));
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public final void afterChange(PropertyHandle property, Object oldValue, Object newValue) {
        byte currentMode = this.mode;
        Object target = this.owner;
        switch (currentMode) {
            case 0:
                ConstrainedSize oldState = (ConstrainedSize) oldValue;
                ConstrainedSize newState = (ConstrainedSize) newValue;
                JsonObjectNode root = ((JsonPropertyOwner) target).root;
                String name = property.getName();
                
                JsonNode jsonElement;
                newState.getClass();
                SizeConstraint width = newState.value;
                SizeConstraint max = newState.max;
                SizeConstraint min = newState.min;
                
                // Without min/max bounds only the plain value is written
                if (min.primary == null && min.secondary == null && ((Dimension) max.primary) == null && ((String) max.secondary) == null) {
                    // Example: with no bounds set, the key holds just the value. With only max
                    // set, it holds {"max": …, "value": …}.
                    jsonElement = width.buildConstraintSize();
                } else {
                    JsonObjectNode jsonObject2 = new MutableJsonObject(new char[0]);
                    // A bound is written when either its primary or its secondary part is present.
                    if (((Dimension) min.primary) != null || min.secondary != null) {
                        jsonObject2.put("min", min.buildConstraintSize());
                    }
                    if (((Dimension) max.primary) != null || ((String) max.secondary) != null) {
                        jsonObject2.put("max", max.buildConstraintSize());
                    }
                    jsonObject2.put("value", width.buildConstraintSize());
                    jsonElement = jsonObject2;
                }
                
                root.put(name, jsonElement);
                return;
            case 1:
                float oldSize = ((Dimension) oldValue).value;
                Dimension newSize = (Dimension) newValue;
                float value = newSize.value;
                // A NaN size writes nothing, so the key keeps its previous JSON value.
                if (!Float.isNaN(value)) {
                    ((JsonPropertyOwner) target).root.put(property.getName(), new FloatNumber(value));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean beforeChange(PropertyHandle property, Object oldValue, Object newValue) {
        byte currentMode = this.mode;
        Object target = this.owner;
        switch (currentMode) {
            case 2:
                property.getClass();
                // Returning true lets the change proceed. When the options are read-only, an error
                // is reported through ThrowHelper, and if that call returns, the change is
                // refused.
                if (!((RendererOptions) target).readOnly) {
                    return true;
                }
                ThrowHelper.reportError("Cannot modify readonly DescriptorRendererOptions");
                return false;
            default:
                return super.beforeChange(property, oldValue, newValue);
        }
    }

    public ObservedValueHandler(JsonPropertyOwner owner, ConstrainedSize initialState) {
        super(initialState);
        this.mode = 0;
        this.owner = owner;
    }

    public ObservedValueHandler(Object initialValue, RendererOptions options) {
        super(initialValue);
        this.mode = 2;
        this.owner = options;
    }
}
