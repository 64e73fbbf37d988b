// Stand-in for the B4X JavaObject library: calls methods and reads fields by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> type() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    /** Calls the static or instance method whose name and parameters fit. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        for (Method m : type().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            boolean fits = m.getName().equals(name) && p.length == args.length;
            for (int i = 0; fits && i < p.length; i++)
                fits = args[i] == null ? !p[i].isPrimitive() : MethodType.methodType(p[i]).wrap().returnType().isInstance(args[i]);
            if (fits)
                return m.invoke(getObject(), args);
        }
        throw new NoSuchMethodException(name);
    }

    public Object GetField(String name) throws Exception {
        return type().getField(name).get(getObject());
    }
}
