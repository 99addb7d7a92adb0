/*
 * Runnable that applies one use-case change to a CameraSession, chosen by mode: 0 detaches the
 * listed entries, any other value attaches them. Detaching removes each still-attached entry, logs
 * the names, then either stops repeating or refreshes the repeating and capture setup, depending
 * on whether any use case stays active. When none stay attached, it rebuilds the session and
 * closes the camera along a path picked by current state; otherwise it refreshes the attached set
 * and reopens if state is 10.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultTask implements Runnable {
    public final CameraSession owner;
    public final ArrayList items;
    public final byte mode;

    /**
     * The list reference is kept as passed, so changes the caller makes before run executes are
     * seen.
     */
    public ResultTask(CameraSession owner, ArrayList items, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CameraSession session = this.owner;
                ArrayList items = this.items;
                // Collects only names actually removed, so entries that were not attached are
                // skipped silently.
                ArrayList detachedUseCasesList = new ArrayList();
                int size = items.size();
                boolean closeNow = false;
                boolean videoDetached = false;
                int index = 0;
                while (index < size) {
                    UseCaseEntry useCaseEntry = (UseCaseEntry) items.get(index);
                    index++;
                    // For example, from [a, b] with only b attached, only b is removed and logged.
                    if (session.useCaseRepository.isAttached(useCaseEntry.name)) {
                        session.useCaseRepository.entries.remove(useCaseEntry.name);
                        detachedUseCasesList.add(useCaseEntry.name);
                        // Marks a VideoUseCase among the removed entries for the video step below.
                        if (useCaseEntry.type == VideoUseCase.class) {
                            videoDetached = true;
                        }
                    }
                }
                // When nothing was removed, run ends without touching session state.
                if (!detachedUseCasesList.isEmpty()) {
                    StringBuilder sb = new StringBuilder("Use cases [");
                    sb.append(TextUtils.join(", ", detachedUseCasesList));
                    sb.append("] now DETACHED for camera");
                    session.log(null, sb.toString());
                    // For a detached video use case, videoControl is only touched by getClass,
                    // which throws if it is null.
                    if (videoDetached) {
                        session.listenerOwner.videoControl.getClass();
                    }
                    session.updateState();
                    // No active use case left: repeating is marked inactive and the listener owner
                    // is deactivated; otherwise the repeating and capture setup is rebuilt for the
                    // remaining ones.
                    if (session.useCaseRepository.getActive().isEmpty()) {
                        ListenerOwner listenerOwner = session.listenerOwner;
                        RepeatingState repeatingState = listenerOwner.repeatingState;
                        repeatingState.active = false;
                        listenerOwner.setActive(false);
                    } else {
                        session.updateRepeating();
                        session.updateCapture();
                    }
                    // No attached use case left: listeners are flushed, the session is reset and
                    // replaced with a fresh one, and the camera closes.
                    if (session.useCaseRepository.getAttached().isEmpty()) {
                        session.listenerOwner.flush();
                        session.resetSession();
                        session.listenerOwner.setEnabled(false);
                        session.session = session.createSession();
                        session.log(null, "Closing camera.");
                        // The ordinal of state picks the close path; ordinals 3 and 4 check that
                        // no device is held, then set state 3.
                        switch (Errors.ordinal(session.state)) {
                            case 3:
                            case 4:
                                Checks.checkState(null, session.device == null);
                                session.setState(3);
                                return;
                            case 6:
                            case 7:
                            case 8:
                                // Close right away when sessionTracker is idle, or when it is busy
                                // but closer holds a guard whose done flag is still false.
                                if (!session.sessionTracker.isIdle()) {
                                    Guard guard = (Guard) session.closer.guard;
                                    if (guard != null && !((AtomicBoolean) guard.done).get()) {
                                        closeNow = true;
                                    }
                                } else {
                                    closeNow = true;
                                }
                                // The closer is always cancelled and state set to 6; finishClose
                                // runs only when closeNow is set, after checking that
                                // pendingReleases is empty.
                                session.closer.cancel();
                                session.setState(6);
                                if (closeNow) {
                                    Checks.checkState(null, session.pendingReleases.isEmpty());
                                    session.finishClose();
                                }
                                return;
                            case 9:
                            case 10:
                                // Ordinals 9 and 10 set state 6 and close the device directly.
                                session.setState(6);
                                session.closeDevice();
                                return;
                            default:
                                // Any other state leaves the camera as it is and only logs.
                                session.log(null,
                                        "close() ignored due to being in state: ".concat(Errors.stateName(session.state)));
                                return;
                        }
                    } else {
                        // Some use cases remain attached: the attached set is refreshed and the
                        // session reset, and open runs again only when state is 10.
                        session.updateAttached();
                        session.resetSession();
                        if (session.state == 10) {
                            session.open();
                        }
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                CameraSession session = this.owner;
                ArrayList items = this.items;
                ListenerOwner listenerOwner = session.listenerOwner;
                try {
                    session.attachUseCases(items);
                    return;
                } finally {
                    // In finally, so listeners are flushed even when attachUseCases throws.
                    listenerOwner.flush();
                }
            }
        }
    }
}
