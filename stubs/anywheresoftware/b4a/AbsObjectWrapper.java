// Stand-in for the B4A runtime's wrapper of a Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private Object object;

    @SuppressWarnings("unchecked")
    public T getObject() {
        // Unset gives null here; B4A's getObject throws instead.
        return (T) object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper<?>) wrapper).object = o;
        return wrapper;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
