// Stand-in for Glide's FutureTarget: the result of submit(), to wait on off the main thread.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;
import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {
}
