package unnamed;

public final class NameAndSignature {

    public final String owner;
    public final dj7 name;
    public final String parameters;
    public final String returnType;
    public final String fullDescriptor;

    public NameAndSignature(String classInternalName, dj7 name, String parameters, String returnType) {

        // Only name is checked explicitly. A null owner still throws, in the StringBuilder
        // constructor, while null parameters or return type would show as "null" in the
        // descriptor.
        name.getClass();

        this.owner = classInternalName;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        String descriptor = name + "(" + parameters + ")" + returnType;
        this.fullDescriptor = new StringBuilder(classInternalName).append('.').append(descriptor).toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NameAndSignature)) {
            return false;
        }
        NameAndSignature that = (NameAndSignature) other;
        // fullDescriptor is not compared, because it is derived from the four fields that are.
        return this.owner.equals(that.owner) && fb5.d(this.name, that.name) && this.parameters.equals(that.parameters) && this.returnType.equals(that.returnType);
    }

    @Override
    public final int hashCode() {
        // Owner and name are combined with multiplier 31. The parameters are then folded in
        // through HashUtils.mix, and the return type's hash is added last.
        int result = this.owner.hashCode() * 31 + this.name.hashCode();
        return this.returnType.hashCode() + HashUtils.mix(result * 31, this.parameters, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NameAndSignature(classInternalName=");
        sb.append(this.owner);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", parameters=");
        sb.append(this.parameters);
        sb.append(", returnType=");
        return StringBuilders.endWith(sb, this.returnType, ')');
    }
}
