// Stands in for Lottie's MutablePair (a reusable map key of two values) under the name FontKey.
package model;

import java.util.Objects;

public class FontKey<T> {
    private T first;
    private T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontKey)) {
            return false;
        }
        FontKey<?> other = (FontKey<?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
