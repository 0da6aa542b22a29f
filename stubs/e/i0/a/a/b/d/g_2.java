// Stand-in for SmartRefreshLayout's OnRefreshListener under its shortened name g_2 (m = onRefresh).
package e.i0.a.a.b.d;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import e.i0.a.a.b.a.f_2;

public interface g_2 extends OnRefreshListener {
    void m(f_2 refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) { m((f_2) refreshLayout); }
}
