// Stand-in for butterknife-runtime's internal Utils (AAR only), used by the generated *_ViewBinding classes.
package butterknife.internal;

import android.view.View;

public final class Utils {
  private Utils() {
  }

  public static View findRequiredView(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view != null) return view;
    String name = source.getContext().getResources().getResourceEntryName(id);
    throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
        + " was not found.");
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public static <T> T findRequiredViewAs(View source, int id, String who, Class<T> cls) {
    return findRequiredViewAsType(source, id, who, cls);
  }

  public static View findView(View source, int id, String who) {
    return source.findViewById(id);
  }

  public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
    View view = source.findViewById(id);
    return view == null ? null : castView(view, id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    try {
      return cls.cast(view);
    } catch (ClassCastException e) {
      String name = view.getContext().getResources().getResourceEntryName(id);
      throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
          + " was of the wrong type.", e);
    }
  }
}
