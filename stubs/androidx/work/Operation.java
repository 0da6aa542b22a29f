// Stand-in for androidx.work.Operation: the result of an enqueue or cancel call.
package androidx.work;

public interface Operation {
}
