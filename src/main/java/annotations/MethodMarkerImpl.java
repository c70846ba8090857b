/*
 * Supplies one shared object that implements MethodMarker, usable wherever an instance of the
 * annotation is needed without reading it from a method by reflection.
 */
package annotations;

import java.lang.annotation.Annotation;

public final class MethodMarkerImpl implements MethodMarker {
    public static final MethodMarkerImpl INSTANCE = new MethodMarkerImpl();

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("@");
        sb.append(MethodMarker.class.getName());
        sb.append("()");
        return sb.toString();
    }

    @Override public final Class<? extends Annotation> annotationType() {
        return MethodMarker.class;
    }

    @Override
    public final boolean equals(Object o2) {
        // Any MethodMarker equals any other because the annotation has no elements; hashCode
        // returns 0 to match, the sum over zero members.
        return o2 instanceof MethodMarker;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
