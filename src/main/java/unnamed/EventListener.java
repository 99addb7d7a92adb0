/*
 * Listener that receives events as an int code with a Serializable payload, plus a flush call.
 */
package unnamed;

import java.io.Serializable;

public interface EventListener {
    void flush();

    void onEvent(int i, Serializable serializable);
}
