// Stand-in for Matisse's GlideEngine under its shortened name mf.a_2.
package mf;

public class a_2 extends com.zhihu.matisse.engine.impl.GlideEngine {
}
