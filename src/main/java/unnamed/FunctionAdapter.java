/*
 * Wraps a Kotlin Function1 as a ValueListener and only stores it for callers to read.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements ValueListener {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }
}
