// Stand-in for Minecraft's Holder: a registry entry's slot.
package net.minecraft.core;

public interface Holder<T> {

    /** Keeps its value in its one non-static Object field, which can be rebound in place. */
    final class Reference<T> implements Holder<T> {

        private T value;

        public Reference(T value) {
            this.value = value;
        }

        public T value() {
            return value;
        }
    }
}
