package unnamed;

import com.wj.android.http.BaseView;

/**
 * A page of the internetbar SDK that its requests report to.
 */
public interface PageLifecycle extends BaseView {
}
