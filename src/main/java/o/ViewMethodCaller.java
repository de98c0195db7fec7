/*
 * Looks up, once at construction, a public method by name whose parameters accept the sample
 * arguments and whose return type fits a requested type. It then calls that method by reflection
 * on views. Boxed and primitive types are treated as equal during matching, so an Integer argument
 * matches an int parameter. Lookup failure throws from the constructor; failures during a call are
 * logged and turned into null.
 */
package o;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewMethodCaller {
    final Object[] args;
    private final String methodName;
    final Method method;
    private final Class<?> declaringClass;
    private final Class<?> returnType;

    /**
     * Every element of args must be non-null, because findMethod calls getClass on each one. Those
     * values are used only for matching; invoke takes its own arguments.
     */
    public ViewMethodCaller(Class<?> targetClass, String methodName, Object[] args, Class<?> returnType) throws NoSuchMethodException {
        this.methodName = methodName;
        this.args = args;
        this.returnType = returnType;
        this.method = findMethod(targetClass);
        if (this.method != null) {
            this.declaringClass = this.method.getDeclaringClass();
            return;
        }
        StringBuilder append = new StringBuilder("Method ").append(targetClass.getName()).append(".").append(methodName).append(" doesn't exit");
        throw new NoSuchMethodException(append.toString());
    }

    public final String toString() {
        StringBuilder append = new StringBuilder("[Caller ").append(this.methodName).append("(").append(this.args).append(")]");
        return append.toString();
    }

    public final Object invoke(View view, Object[] arguments) {
        Class cls = view.getClass();
        // Views that are not the declaring class or a subclass of it get null. Callers cannot tell
        // this apart from a method that returns null.
        if (!this.declaringClass.isAssignableFrom(cls)) {
            return null;
        }
        try {
            return this.method.invoke(view, arguments);
        } catch (IllegalAccessException unused) {
            this.method.getName();
            LogUtil.audioAttributesCompat();
            return null;
        } catch (IllegalArgumentException unused2) {
            this.method.getName();
            LogUtil.audioAttributesCompat();
            return null;
        } catch (InvocationTargetException unused3) {
            this.method.getName();
            LogUtil.audioAttributesCompat();
            return null;
        }
    }

    /**
     * Maps each wrapper class to its primitive type and returns any other class unchanged.
     * Example: Integer.class becomes int.class, so an int parameter matches an Integer argument.
     */
    static Class<?> toPrimitive(Class<?> cls) {
        if (cls == Byte.class) {
            return Byte.TYPE;
        }
        if (cls == Short.class) {
            return Short.TYPE;
        }
        if (cls == Integer.class) {
            return Integer.TYPE;
        }
        if (cls == Long.class) {
            return Long.TYPE;
        }
        if (cls == Float.class) {
            return Float.TYPE;
        }
        if (cls == Double.class) {
            return Double.TYPE;
        }
        if (cls == Boolean.class) {
            return Boolean.TYPE;
        }
        if (cls == Character.class) {
            return Character.TYPE;
        }
        return cls;
    }

    // Finds a public method by name whose return and parameter types accept the stored arguments.
    private Method findMethod(Class<?> targetClass) {
        Class[] argTypes = new Class[this.args.length];
        for (int i = 0; i < this.args.length; i++) {
            argTypes[i] = this.args[i].getClass();
        }
        // getMethods includes inherited public methods, and its order is not specified. The first
        // method that passes all checks is used.
        for (Method method : targetClass.getMethods()) {
            String name = method.getName();
            Class[] parameterTypes = method.getParameterTypes();
            // The requested return type must be assignable from the method's return type. Example:
            // a requested Integer.class maps to int, and a method returning int also maps to int,
            // so it matches. A requested Object.class does not match an int return.
            if (name.equals(this.methodName) && parameterTypes.length == this.args.length && toPrimitive(this.returnType).isAssignableFrom((toPrimitive(method.getReturnType())))) {
                boolean matches = true;
                // The loop stops at the first parameter that rejects its argument.
                for (int i2 = 0; i2 < parameterTypes.length && matches; i2++) {
                    matches = toPrimitive(parameterTypes[i2]).isAssignableFrom(toPrimitive(argTypes[i2]));
                }
                if (matches) {
                    return method;
                }
            }
        }
        return null;
    }
}
