// Stand-in for SmartRefreshLayout's SpinnerStyle under its shortened name qc.b_2: e is the scale style,
// the one the other room lists give the same footer.
package qc;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class b_2 {
    public static final SpinnerStyle e = SpinnerStyle.Scale;
}
