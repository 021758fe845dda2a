/*
 * A generic array type whose component is canonicalized when it is built. A null component fails
 * with an exception. Equality accepts any GenericArrayType and defers to TypeUtils.typesEqual, and
 * the hash is the component's hash.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayImpl(Type type) {
        Objects.requireNonNull(type);
        componentType = TypeUtils.canonicalize(type);
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public String toString() {
        return TypeUtils.typeToString(componentType) + "[]";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GenericArrayType && TypeUtils.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

}
