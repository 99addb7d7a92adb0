/* Stand-in for androidx.fragment's LaunchedFragmentInfo: who launched, with which request code. */
package unnamed;

public final class PendingSender {
    public final String who;
    public final int requestCode;

    public PendingSender(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
