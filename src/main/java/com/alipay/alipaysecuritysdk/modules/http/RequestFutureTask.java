/*
 * Runs an HTTP request callable as a FutureTask and holds the executor and the request context it
 * belongs to. When the task finishes, done() reads the request state from the context and, only if
 * that state carries an error, takes the task's outcome and copies any cancellation into the
 * state.
 */
package com.alipay.alipaysecuritysdk.modules.http;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class RequestFutureTask extends FutureTask<RequestResult> {
    final HttpRequestExecutor executor;
    final RequestContext context;

    @Override
    public final void done() {
        RequestState requestState = this.context.getState();
        // Without an error on the request state, finish the usual way
        if (requestState.getError() == null) {
            super.done();
            return;
        }
        // done() runs after the task has finished, so get() does not wait here; it hands back the
        // outcome or rethrows it for the catches below.
        try {
            get();
            // A cancellation seen on either the task or the state is mirrored onto both: the flag
            // is set, and cancel(false) runs unless the task is already cancelled and done.
            if (isCancelled() || requestState.cancelled) {
                requestState.cancelled = true;
                if (!isCancelled() || !isDone()) {
                    cancel(false);
                }
            }
        } catch (InterruptedException e) {
            e.toString();
        } catch (ExecutionException e2) {
            if (e2.getCause() == null || !(e2.getCause() instanceof RequestException)) {
                e2.toString();
                return;
            }
            e2.getCause();
        } catch (CancellationException e3) {
            // get() on a cancelled task throws CancellationException, so the state is marked
            // cancelled here as well.
            requestState.cancelled = true;
        } catch (Throwable th) {
            // Any other throwable is wrapped in a RuntimeException and escapes done().
            throw new RuntimeException("An error occured while executing http request", th);
        }
    }

    public RequestFutureTask(HttpRequestExecutor httpRequestExecutor, Callable<RequestResult> callable, RequestContext requestContext) {
        super(callable);
        this.executor = httpRequestExecutor;
        this.context = requestContext;
    }
}
