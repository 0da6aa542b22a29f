// Stand-in for SmartRefreshLayout's RefreshLayout under its shortened name f_2.
package e.i0.a.a.b.a;

public interface f_2 extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
