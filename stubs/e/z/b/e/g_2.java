// Stand-in for XPopup's OnSelectListener under the shortened name e.z.b.e.g_2 (a = onSelect).
package e.z.b.e;

import com.lxj.xpopup.interfaces.OnSelectListener;

public interface g_2 extends OnSelectListener {
    void a(int position, String text);

    @Override
    default void onSelect(int position, String text) {
        a(position, text);
    }
}
