/*
 * General-purpose holder of five untyped slots whose meaning depends on the constructor that built
 * the instance and the methods then called on it. As a provider, it resolves five other providers
 * and assembles a ScheduledDispatcher. The Map constructor sets up a mutable value map with two
 * observer maps that putValue notifies. readRange, get(int), write and writeAll use slot three as
 * an Encoder, and readSecondaryRange uses slot four; build turns all five slots into an
 * OutputSpec; connectEdges links one dual-camera output edge to its surface. Every access casts,
 * so callers must use only the methods that match how the slots were filled.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.collections.MapsKt;

public class SurfaceOutputConfig implements ListenerAdapter {
    public Object value0;
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;

    /**
     * Null here means no encoder was supplied, and the failure is a ValidationError with code 2.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            // The checked error is thrown without being declared.
            throw SurfaceOutputConfig.<RuntimeException>sneakyThrow(new ValidationError(2));
        }
    }

    @Override
    public final Object get() {
        // Each slot must hold a ListenerAdapter. Every call resolves all five again in order zero
        // to four and constructs a new ScheduledDispatcher.
        Executor executor = (Executor) ((ListenerAdapter) this.value0).get();
        BackendLookup backends = (BackendLookup) ((ListenerAdapter) this.value1).get();
        EntryDispatcher dispatcher = (EntryDispatcher) ((ListenerAdapter) this.value2).get();
        StoreHandle store = (StoreHandle) ((ListenerAdapter) this.value3).get();
        StoreHandle guard = (StoreHandle) ((ListenerAdapter) this.value4).get();
        return new ScheduledDispatcher(executor, backends, dispatcher, store, guard);
    }

    /**
     * Stores the two strings in slots three and four, an unmodifiable view of the set (or the
     * empty set for null) in slot zero, and an unmodifiable copy of it in slot one.
     */
    public SurfaceOutputConfig(String str, String str2, Set set) {
        Set values;
        if (set == null) {
            values = Collections.EMPTY_SET;
        }
        else {
            values = Collections.unmodifiableSet(set);
        }
        this.value0 = values;
        Map extras = Collections.EMPTY_MAP;
        this.value3 = str;
        this.value4 = str2;
        // The copy is detached from the caller's set, so later changes to that set show in slot
        // zero's view but not in slot one.
        HashSet copy = new HashSet(values);
        for(Object value : extras.values()) {
            value.getClass();
            SessionHelper.reject();
            throw null;
        }
        this.value1 = Collections.unmodifiableSet(copy);
    }

    /**
     * Slot zero gets a mutable copy of the given map, slots one to three start as empty
     * insertion-ordered maps, and slot four holds a runnable bound to this instance.
     * map.getClass() makes a null map fail at once with NullPointerException.
     */
    public SurfaceOutputConfig(Map map) {
        map.getClass();
        this.value0 = MapsKt.toMutableMap(map);
        this.value1 = new LinkedHashMap();
        this.value2 = new LinkedHashMap();
        this.value3 = new LinkedHashMap();
        this.value4 = new BoundRunnable(this, (byte) 3);
    }

    public final void putValue(Object value, String key) {
        // Dereferencing the key makes a null key fail before any map is changed.
        key.getClass();
        ((Map)this.value0).put(key, value);
        // The value is stored first, then the observer registered under the same key in slot two
        // and then the one in slot three are updated. A key with no observer only stores the
        // value.
        ValueObserver first = (ValueObserver)((LinkedHashMap)this.value2).get(key);
        if(first != null) {
            ((MutableValue)first).update(value);
        }
        ValueObserver second = (ValueObserver)((LinkedHashMap)this.value3).get(key);
        if(second != null) {
            ((MutableValue)second).update(value);
        }
    }

    public int[] readRange(int offset, int quantity) throws ValidationError {
        SurfaceOutputConfig.checkNotNull(this.value3);
        return ((Encoder)this.value3).readRange(offset, quantity);
    }

    public int get(int offset) throws ValidationError {
        SurfaceOutputConfig.checkNotNull(this.value3);
        Encoder encoder = (Encoder)this.value3;
        // The check uses offset masked to 16 bits. With count 10, offsets 0 to 9 pass and 10
        // throws ValidationError code 2. An empty encoder rejects every offset, because the bound
        // becomes -1.
        if((offset & 65535) > encoder.count() - 1) {
            throw new ValidationError(2);
        }
        // The read holds the encoder's monitor, so it is serialized with any code that also
        // synchronizes on the encoder.
        synchronized(encoder) {
            return encoder.registers[offset];
        }
    }

    public void write(int from, int count) throws ValidationError, ValidationFailure {
        SurfaceOutputConfig.checkNotNull(this.value3);
        ((Encoder)this.value3).write(from, count);
    }

    public void writeAll(int[] blob, int blobLen) {
        SurfaceOutputConfig.checkNotNull(this.value3);
        ((Encoder)this.value3).writeAll(blob, blobLen);
    }

    /**
     * Same read as readRange, but on the encoder in slot four.
     */
    public int[] readSecondaryRange(int index, int length) throws ValidationError {
        SurfaceOutputConfig.checkNotNull(this.value4);
        return ((Encoder)this.value4).readRange(index, length);
    }

    /**
     * Slot zero gets a tagged wrapper with variant 7, and slots one and two get sorted maps. Slots
     * three and four start null, so the encoder methods throw until those slots are set.
     */
    public SurfaceOutputConfig() {
        this.value0 = new TaggedWrapper((byte) 7);
        this.value1 = new TreeMap();
        this.value2 = new TreeMap();
        this.value3 = null;
        this.value4 = null;
    }

    /**
     * Every slot must be set, and the names of all missing slots are collected. For example, with
     * only mirrorMode and dynamicRange unset, the report reads "Missing required properties:
     * mirrorMode dynamicRange" and null is returned instead of an OutputSpec.
     */
    public final OutputSpec build() {
        String missing = "";
        if(((Callback)this.value0) == null) {
            missing += " surface";
        }
        if(((List)this.value1) == null) {
            missing += " sharedSurfaces";
        }
        if(((Integer)this.value2) == null) {
            missing += " mirrorMode";
        }
        if(((Integer)this.value3) == null) {
            missing = String.valueOf(missing) + " surfaceGroupId";
        }
        if(((DynamicRange)this.value4) == null) {
            missing = String.valueOf(missing) + " dynamicRange";
        }
        if(!missing.isEmpty()) {
            DebugLog.report("Missing required properties:" + missing);
            return null;
        }
        return new OutputSpec(((Callback)this.value0), ((List)this.value1), ((Integer)this.value2), ((Integer)this.value3), ((DynamicRange)this.value4));
    }

    /**
     * Links the output edge held as the entry's value to its surface, taking the primary and
     * secondary crop, rotation and mirroring from the entry's key. Each side passes its camera
     * only when that input edge has a transform, and null otherwise. The main-thread, not-closed
     * and single-link checks all run before linked is set, so a failed check leaves the edge
     * unlinked.
     */
    public final void connectEdges(CameraHandle primaryCamera, CameraHandle secondaryCamera, EntryKey primaryEdge, EntryKey secondaryEdge, Map.Entry entry) {
        EntryKey outputEdge = (EntryKey)entry.getValue();
        Logging.debug("DualSurfaceProcessorNode", "     -> outputEdge = " + outputEdge);
        TransformInfo primaryInfo = new TransformInfo(primaryEdge.streamSpec.resolution, ((EdgePair)entry.getKey()).primary.cropRect, (primaryEdge.hasTransform ? primaryCamera : null), ((EdgePair)entry.getKey()).primary.rotation, ((EdgePair)entry.getKey()).primary.mirrored);
        TransformInfo secondaryInfo = new TransformInfo(secondaryEdge.streamSpec.resolution, ((EdgePair)entry.getKey()).secondary.cropRect, (secondaryEdge.hasTransform ? secondaryCamera : null), ((EdgePair)entry.getKey()).secondary.rotation, ((EdgePair)entry.getKey()).secondary.mirrored);
        // Only the primary side's targets value is passed to the link function.
        short targets = ((EdgePair)entry.getKey()).primary.targets;
        outputEdge.getClass();
        Threads.checkMainThread();
        outputEdge.checkNotClosed();
        Checks.checkState("Consumer can only be linked once.", !outputEdge.linked);
        outputEdge.linked = true;
        SurfaceSource surface = outputEdge.surface;
        // The transform and its completion listener both run on the main-thread executor, and the
        // listener receives a CameraContext built from this config and the edge.
        TransformResult linked = Wrappers.transformAsync(surface.surfaceFuture(), new SurfaceLinkFunction(outputEdge, surface, targets, primaryInfo, secondaryInfo), MainExecutors.mainThread());
        CameraContext cameraContext = new CameraContext(this, outputEdge, (byte)15, false);
        ScheduledExecutorService executor = MainExecutors.mainThread();
        linked.addListener(new CallbackDispatch(linked, cameraContext, (byte)0), executor);
    }

    /**
     * Leaves every slot null.
     */
    public SurfaceOutputConfig(int i) {
    }

    /**
     * The unchecked cast lets a checked throwable escape without a throws clause, and the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
