// Stand-in for Matisse's Glide image engine under the shortened name mf.a_2.
package mf;

import com.zhihu.matisse.engine.impl.GlideEngine;

public class a_2 extends GlideEngine {
}
