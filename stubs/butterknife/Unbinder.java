// Stand-in for butterknife-runtime's Unbinder (the runtime is served only as an AAR). Some generated
// bindings name unbind by its shortened name a().
package butterknife;

public interface Unbinder {
  default void unbind() {
    a();
  }

  default void a() {
  }

  Unbinder EMPTY = new Unbinder() { };
}
