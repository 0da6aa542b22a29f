// Stand-in for Matisse's CaptureStrategy under the shortened name of.a_2.
package of;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class a_2 extends CaptureStrategy {
    public a_2(boolean isPublic, String authority, String directory) {
        super(isPublic, authority, directory);
    }
}
