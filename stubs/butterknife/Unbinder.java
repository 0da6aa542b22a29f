// Stand-in for butterknife-runtime's Unbinder (the runtime is served only as an AAR).
package butterknife;

public interface Unbinder {
  default void unbind() {
  }

  Unbinder EMPTY = new Unbinder() { };
}
