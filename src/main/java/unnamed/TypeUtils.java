/*
 * Reflection helpers: one tells whether a class is a primitive, String, a boxed primitive or Void,
 * and the other reduces a Type to its raw Class.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *
 * 数据类型工具类
 *
 */

public final class TypeUtils {
    public static boolean isSimpleType(Class<?> clazz) {

        // Uses equals, so subclasses never match: int.class and Integer.class are simple, but
        // Number.class and Object.class are not.
        return clazz.isPrimitive()
                || clazz.equals(String.class)
                || clazz.equals(Integer.class)
                || clazz.equals(Long.class)
                || clazz.equals(Double.class)
                || clazz.equals(Float.class)
                || clazz.equals(Boolean.class)
                || clazz.equals(Short.class)
                || clazz.equals(Character.class)
                || clazz.equals(Byte.class)
                || clazz.equals(Void.class);
    }

    public static Class<?> getRawClass(Type type) {
        // Unwraps parameterized types until a Class remains, e.g. Map<String, List<Integer>> gives
        // Map.class; wildcards, type variables and generic arrays throw IllegalArgumentException.
        while (true) {
            //普通类型
            if (type instanceof Class) {
                return (Class<?>) type;
            }

            //泛型类型
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }
    }
}
