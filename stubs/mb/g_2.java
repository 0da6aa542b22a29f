// Stand-in for XPopup's OnSelectListener under its shortened name mb.g_2 (a = onSelect).
package mb;

public interface g_2 {
    void a(int position, String text);
}
