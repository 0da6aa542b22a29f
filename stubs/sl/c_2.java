// Stand-in for the danmaku library's DrawHandler (shortened name sl.c_2); only its Callback is used.
package sl;

import vl.f_2;

public class c_2 {
    /** DrawHandler.Callback */
    public interface d_2 {
        /** prepared */
        void v();

        /** updateTimer */
        void u(f_2 timer);

        /** danmakuShown */
        void l(vl.d_2 danmaku);

        /** drawingFinished */
        void r();
    }
}
