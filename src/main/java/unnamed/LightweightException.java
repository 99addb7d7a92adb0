/*
 * A Throwable that carries a message and a mode byte. Its fillInStackTrace returns itself without
 * calling the superclass, so creating one records no stack trace.
 */
package unnamed;

public final class LightweightException extends Throwable {
    public final byte mode;


    public LightweightException(String message, byte mode) {
        super(message);
        this.mode = mode;
    }


    @Override
    public final Throwable fillInStackTrace() {

        Throwable THIS;
        byte mode = this.mode;

        synchronized(this) {
            // Both branches return this, so mode does not change the result.
            switch(mode){
                case 0:
                    return this;
                default:
                {
                    THIS = this;
                    break;
                }

            }
            return THIS;
        }
    }

}
