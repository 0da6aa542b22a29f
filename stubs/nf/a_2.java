// Stand-in for Matisse's Filter under the shortened name nf.a_2: a() gives the types it checks, b() why an
// item may not be picked (null when it may).
package nf;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class a_2 extends Filter {
    public abstract Set<MimeType> a();

    public abstract IncapableCause b(Context context, Item item);

    @Override
    protected Set<MimeType> constraintTypes() {
        return a();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        return b(context, item);
    }
}
