// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: the list's default animator (items change in place).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
