// Stand-in for rorbin's VerticalTabLayout: a ScrollView holding a vertical column of tabs.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalTabLayout extends ScrollView {
    public VerticalTabLayout(Context context) { super(context); }
    public VerticalTabLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
