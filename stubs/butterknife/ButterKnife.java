// Stand-in for butterknife-runtime's ButterKnife (AAR only): finds the generated Target_ViewBinding
// class by name and constructs it with (target, source view).
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
  private ButterKnife() {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, View source) {
    for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      Class<?> binding;
      try {
        binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
      } catch (ClassNotFoundException e) {
        continue;
      }
      try {
        Constructor<?> ctor = binding.getConstructor(c, View.class);
        return (Unbinder) ctor.newInstance(target, source);
      } catch (ReflectiveOperationException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        throw new RuntimeException("Unable to create binding instance.", e);
      }
    }
    return Unbinder.EMPTY;
  }
}
