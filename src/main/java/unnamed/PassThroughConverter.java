/*
 * Serializer and deserializer that return their input unchanged, ignoring the target type;
 * supports accepts only types TypeUtils.isSimpleType reports as simple.
 */
package unnamed;

import java.lang.reflect.Type;

public final class PassThroughConverter implements Serializer, Deserializer {
    
    @Override
    public final Object serialize(Object o) {
        return o;
    }
    
    @Override
    public final Object deserialize(Object o, Type type) {
        return o;
    }
    
    @Override
    public final boolean supports(Class<?> type) {
        return TypeUtils.isSimpleType(type);
    }
}
