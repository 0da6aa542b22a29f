// Stand-in for DanmakuFlameMaster's DrawHandler under its shortened name sl.c_2; d_2 is its Callback:
// v prepared, u timer updated, l an item shown, r drawing finished.
package sl;

public class c_2 {
    public interface d_2 {
        void v();

        void u(vl.f_2 timer);

        void l(vl.d_2 danmaku);

        void r();
    }
}
